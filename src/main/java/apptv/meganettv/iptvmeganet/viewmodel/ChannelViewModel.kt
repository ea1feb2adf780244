/*
 * Loads the channel list for the given credentials and exposes it, along with a loading flag,
 * through read-only LiveData. fetchChannels sets isLoading to true and queues an asynchronous
 * request through ApiClient. Each callback path clears the flag before it publishes a result, so
 * observers see true and then false once per call.
 */
package apptv.meganettv.iptvmeganet.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Channel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChannelViewModel(application: Application) : AndroidViewModel(application) {

    private val _channels = MutableLiveData<List<Channel>>()
    val channels: LiveData<List<Channel>> get() = _channels

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun fetchChannels(username: String, password: String) {
        _isLoading.value = true


        val apiService = ApiClient.apiService
        // The callbacks set LiveData values directly, which LiveData only permits on the main
        // thread. An HTTP error or a network failure publishes an empty list rather than keeping
        // the previous channels.
        apiService.getChannels(username, password).enqueue(object : Callback<List<Channel>> {
            override fun onResponse(call: Call<List<Channel>>, response: Response<List<Channel>>) {
                _isLoading.value = false
                if (response.isSuccessful) {
                    _channels.value = response.body()
                    Log.d("ChannelViewModel", "Canales cargados: ${_channels.value?.size}")
                } else {
                    Log.e("API Error", "Error: ${response.code()} - ${response.message()}")
                    _channels.value = emptyList()
                }
            }

            override fun onFailure(call: Call<List<Channel>>, t: Throwable) {
                _isLoading.value = false
                Log.e("API Failure", "Error: ${t.message}")
                _channels.value = emptyList()
            }
        })
    }
}
