/*
 * VOD movie row; year, icon and added date may be null.
 */
package apptv.meganettv.iptvmeganet.model

data class Movie(
    val stream_id: Int,
    val title: String,
    val year: String?,
    val stream_icon: String?,
    val added: String?,
    val container_extension: String
)
