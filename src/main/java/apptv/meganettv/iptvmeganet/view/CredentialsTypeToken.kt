/*
 * Gives Gson the generic Map<String, String> type needed to parse the stored credentials JSON.
 */
package apptv.meganettv.iptvmeganet.view

import com.google.gson.reflect.TypeToken

class CredentialsTypeToken : TypeToken<Map<String, String>>()
