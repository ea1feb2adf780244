/*
 * Loads series categories, and the series of one category, using the username and password stored
 * under userCredentials in shared preferences, and exposes both as read-only LiveData. The
 * credentials are decoded once in init, so a later change to the stored JSON is not seen until a
 * new instance is built. Each fetch queues an asynchronous request whose callbacks set LiveData
 * values directly, which must happen on the main thread. Series are published in the order the
 * server returns them, with no sorting.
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
import apptv.meganettv.iptvmeganet.model.SerieCategory
import apptv.meganettv.iptvmeganet.model.Series
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SeriesViewModel(application: Application) : AndroidViewModel(application) {
    private val sharedPreferences: SharedPreferences = application.getSharedPreferences("userPrefs", Context.MODE_PRIVATE)

    private val _serieCategories = MutableLiveData<List<SerieCategory>>()
    val serieCategories: LiveData<List<SerieCategory>> get() = _serieCategories

    private val _series = MutableLiveData<List<Series>>()
    val series: LiveData<List<Series>> get() = _series

    val credentialsJson = sharedPreferences.getString("userCredentials", null)
    val username: String
    val password: String

    init {
        // With no stored credentials, both fields become empty strings, and the fetch methods
        // still send requests with them.
        if (credentialsJson != null) {
            val credentialsMap = Gson().fromJson(credentialsJson, Map::class.java)
            // A missing key, or a value that is not a string such as a number, falls back to an
            // empty string.
            username = credentialsMap["username"] as? String ?: ""
            password = credentialsMap["password"] as? String ?: ""
        } else {
            username = ""
            password = ""
            Log.e("SeriesViewModel", "No se encontraron credenciales guardadas.")
        }
    }

    fun fetchSerieCategories() {
        val call = ApiClient.apiService.getSeriesCategories(username, password)
        call.enqueue(object : Callback<List<SerieCategory>> {
            override fun onResponse(
                call: Call<List<SerieCategory>>,
                response: Response<List<SerieCategory>>
            ) {
                if (response.isSuccessful) {
                    _serieCategories.value = response.body() ?: emptyList()
                } else {
                    Log.e("API Error", "Error: ${response.code()} - ${response.message()}")
                    _serieCategories.value = emptyList()
                }
            }

            override fun onFailure(call: Call<List<SerieCategory>>, t: Throwable) {
                Log.e("API Failure", "Error: ${t.message}")
                _serieCategories.value = emptyList()
            }
        })
    }

    /**
     * The results replace the previous series list wholesale. An HTTP error, a null body or a
     * network failure each publish an empty list, so the screen clears rather than showing the
     * last category.
     */
    fun fetchSeriesByCategory(categoryId: String) {
        val call = ApiClient.apiService.getSeriesByCategory(username, password, categoryId)
        call.enqueue(object : Callback<List<Series>> {
            override fun onResponse(call: Call<List<Series>>, response: Response<List<Series>>) {
                if (response.isSuccessful) {
                    _series.value = response.body() ?: emptyList()
                } else {
                    Log.e("API Error", "Error: ${response.code()} - ${response.message()}")
                    _series.value = emptyList()
                }
            }

            override fun onFailure(call: Call<List<Series>>, t: Throwable) {
                Log.e("API Failure", "Error: ${t.message}")
                _series.value = emptyList()
            }
        })
    }
}
