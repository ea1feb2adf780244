/*
 * Adds nothing to AndroidViewModelFactory, which builds Application-taking view models.
 */
package apptv.meganettv.iptvmeganet.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModelProvider

class SeriesViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
