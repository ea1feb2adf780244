/*
 * Season entry of a SeriesInfo reply, with number and name.
 */
package apptv.meganettv.iptvmeganet.model

data class Season(
    val season_number: Int,
    val name: String
)
