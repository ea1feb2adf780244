/*
 * Episode of a series, with optional details in EpisodeInfo whose fields may each be null.
 */
package apptv.meganettv.iptvmeganet.model

data class Episode(
    val id: String,
    val title: String,
    val episode_num: Int,
    val season: Int,
    val container_extension: String,
    val info: EpisodeInfo?
)

data class EpisodeInfo(
    val plot: String?,
    val duration: String?,
    val movie_image: String?
)
