/*
 * Defines the shape of one series' detail record, with nullable fields for values that may be
 * absent and a list of backdrop paths.
 */
package apptv.meganettv.iptvmeganet.model

data class SeriesInfoDetail(
    val series_id:Int,
    val name:String,
    val title:String,
    val year:String,
    val cover:String?,
    val plot:String?,
    val cast:String?,
    val director:String?,
    val genre:String,
    val release_date:String,
    val last_modified:Long,
    val rating:String?,
    val rating_5based:Float?,
    val backdrop_path:MutableList<String>,
    val youtube_trailer:String?,
    val episode_run_time:String?
)
