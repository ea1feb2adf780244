package apptv.meganettv.iptvmeganet.model

/**
 * episodes is keyed by the season number as text, as the server sends it.
 */
data class SeriesInfo(
    val info: SeriesInfoDetail,
    val seasons: List<Season>,
    val episodes: Map<String, List<Episode>>
)
