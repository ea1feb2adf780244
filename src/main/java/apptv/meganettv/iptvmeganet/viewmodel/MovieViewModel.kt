/*
 * Loads movie categories, and the movies of one category, for the credentials saved in shared
 * preferences, and publishes each as read-only LiveData. The username and password are read once,
 * when the view model is built, so both fetch methods send whatever was stored at that moment.
 * Each fetch queues an asynchronous request. On an HTTP error, a null body or a network failure it
 * publishes an empty list, so observers receive a value on every path. Movies are reordered by
 * their added field before they are published.
 */
package apptv.meganettv.iptvmeganet.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Movie
import apptv.meganettv.iptvmeganet.model.MovieCategory
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieViewModel(application: Application) : AndroidViewModel(application) {
    private val sharedPreferences: SharedPreferences = application.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)


    private val _movieCategories = MutableLiveData<List<MovieCategory>>()
    val movieCategories: LiveData<List<MovieCategory>> get() = _movieCategories

    private val _movies = MutableLiveData<List<Movie>>()
    val movies: LiveData<List<Movie>> get() = _movies




    /**
     * The stored value is JSON with username and password keys. When it is absent, both fields
     * fall back to empty strings, and the requests are still sent with them.
     */
    val credentialsJson = sharedPreferences.getString("userCredentials", null)
    val username: String
    val password: String

    init {
        if (credentialsJson != null) {
            // Gson decodes into an untyped map, so a missing key or a non-string value yields an
            // empty string instead of throwing.
            val credentialsMap = Gson().fromJson(credentialsJson, Map::class.java)
            username = credentialsMap["username"] as? String ?: ""
            password = credentialsMap["password"] as? String ?: ""
        } else {

            username = ""
            password = ""
            Log.e("MovieViewModel", "No se encontraron credenciales guardadas.")
        }
    }


    fun fetchMovieCategories() {
        val call = ApiClient.apiService.getMovieCategories(username, password)
        call.enqueue(object : Callback<List<MovieCategory>> {
            override fun onResponse(
                call: Call<List<MovieCategory>>,
                response: Response<List<MovieCategory>>
            ) {
                if (response.isSuccessful) {
                    _movieCategories.value = response.body() ?: emptyList()
                } else {
                    Log.e("API Error", "Error: ${response.code()} - ${response.message()}")
                    _movieCategories.value = emptyList()
                }
            }

            override fun onFailure(call: Call<List<MovieCategory>>, t: Throwable) {
                Log.e("API Failure", "Error: ${t.message}")
                _movieCategories.value = emptyList()
            }
        })
    }



    fun fetchMoviesByCategory(categoryId: String) {
        val call = ApiClient.apiService.getMoviesByCategory(username, password, categoryId)
        call.enqueue(object : Callback<List<Movie>> {
            override fun onResponse(call: Call<List<Movie>>, response: Response<List<Movie>>) {
                if (response.isSuccessful) {
                    // Newest first; a missing or non-numeric "added" counts as 0
                    val sortedMovies = response.body()?.sortedByDescending { it.added?.toLongOrNull() ?: 0L }
                    // The sort is stable, so entries that share a timestamp or count as 0 keep the
                    // server's order. For added values 100, abc, null and 250, the result is 250,
                    // 100, then abc and null.
                    _movies.value = sortedMovies ?: emptyList()
                } else {
                    Log.e("API Error", "Error: ${response.code()} - ${response.message()}")
                    _movies.value = emptyList()
                }
            }

            override fun onFailure(call: Call<List<Movie>>, t: Throwable) {
                Log.e("API Failure", "Error: ${t.message}")
                _movies.value = emptyList()
            }
        })
    }


}
