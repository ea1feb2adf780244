/*
 * Live channel row from get_live_streams; stream_icon may be absent.
 */
package apptv.meganettv.iptvmeganet.model

data class Channel(
    val name: String,
    val stream_id: Int,
    val num: Int,
    val stream_icon: String?
)
