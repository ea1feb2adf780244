/*
 * VOD category; its category_id is passed to getMoviesByCategory.
 */
package apptv.meganettv.iptvmeganet.model

data class MovieCategory(
    val category_id: String,
    val category_name: String
)
