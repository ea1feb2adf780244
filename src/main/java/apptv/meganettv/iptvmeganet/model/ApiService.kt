/*
 * Declares the Retrofit calls to the server's player_api.php; each returns an unstarted Call that
 * the caller must enqueue or execute, and Gson turns the reply into the model classes. Every call
 * sends the account's username and password as query parameters. All but getSeriesInfo fix the
 * action query in the path.
 */
package apptv.meganettv.iptvmeganet.model

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("player_api.php?action=get_live_streams")
    fun getChannels(
        @Query("username") username: String,
        @Query("password") password: String
    ): Call<List<Channel>>

    @GET("player_api.php?action=get_vod_categories")
    fun getMovieCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): Call<List<MovieCategory>>

    @GET("player_api.php?action=get_vod_streams")
    fun getMoviesByCategory(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String
    ): Call<List<Movie>>

    @GET("player_api.php?action=get_series_categories")
    fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): Call<List<SerieCategory>>

    @GET("player_api.php?action=get_series")
    fun getSeriesByCategory(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String
    ): Call<List<Series>>

    /**
     * Here the caller supplies action as well as series_id, so this method alone can send any
     * action.
     */
    @GET("player_api.php")
    fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("series_id") seriesId: Int
    ): Call<SeriesInfo>
}
