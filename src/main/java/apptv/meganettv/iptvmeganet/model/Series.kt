/*
 * Series row; its series_id is what getSeriesInfo takes as seriesId.
 */
package apptv.meganettv.iptvmeganet.model

data class Series(
    val series_id: Int,
    val title: String,
    val year: String?,
    val cover: String?
)
