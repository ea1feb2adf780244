/*
 * Series category; its category_id is passed to getSeriesByCategory.
 */
package apptv.meganettv.iptvmeganet.model

data class SerieCategory(
    val category_id: String,
    val category_name: String
)
