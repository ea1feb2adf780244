package apptv.meganettv.iptvmeganet.model

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    // Dirección del servidor IPTV; la propiedad del sistema "iptv.server" la cambia.
    val SERVER_URL: String = System.getProperty("iptv.server") ?: "http://192.168.0.102:80"

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl("$SERVER_URL/")
            .addConverterFactory(GsonConverterFactory.create())
            // Las respuestas llegan en el hilo principal, donde se actualizan LiveData y vistas.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }
}
