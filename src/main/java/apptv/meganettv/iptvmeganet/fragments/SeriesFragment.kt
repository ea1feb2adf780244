/*
 * Shows a grid of series filtered by a category chosen in a spinner, and opens a detail screen
 * when a series is clicked. The view model is created once per fragment in onCreate, while the
 * binding, adapter and observers are rebuilt with each view. Data flows in a chain: onViewCreated
 * requests categories, their arrival fills the spinner, a spinner selection requests that
 * category's series, and their arrival refills the grid and focuses its first cell. The binding
 * exists only between onCreateView and onDestroyView.
 */
package apptv.meganettv.iptvmeganet.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.adaptar.CustomSpinnerAdapter
import apptv.meganettv.iptvmeganet.adapter.SeriesAdapter
import apptv.meganettv.iptvmeganet.databinding.FragmentSeriesBinding
import apptv.meganettv.iptvmeganet.model.SerieCategory
import apptv.meganettv.iptvmeganet.model.Series
import apptv.meganettv.iptvmeganet.view.SeriesInfoActivity
import apptv.meganettv.iptvmeganet.viewmodel.SeriesViewModel
import apptv.meganettv.iptvmeganet.viewmodel.SeriesViewModelFactory

class SeriesFragment : Fragment() {

    private var _binding: FragmentSeriesBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    internal lateinit var seriesViewModel: SeriesViewModel
    private lateinit var seriesAdapter: SeriesAdapter
    /**
     * Passed to both the layout manager and the adapter, so both get the same column count.
     */
    private val NUM_COLUMNS = 5  // Número de columnas de la cuadrícula

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = SeriesViewModelFactory(requireActivity().application)
        // Scoped to this fragment, so the view model and its data outlive a view re-creation but
        // not the fragment itself.
        seriesViewModel = ViewModelProvider(this, factory).get(SeriesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSeriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Animación del spinner al recibir foco
        binding.categorySpinner.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // A focused spinner grows by 10 percent and returns to normal size on focus loss.
                animateView(view, 1.1f)
            } else {
                animateView(view, 1.0f)
            }
        }

        // Configurar el adaptador de series
        seriesAdapter = SeriesAdapter(emptyList<Series>(),
            { series -> openSeriesDetails(series) },  // Click listener
            NUM_COLUMNS  // Número de columnas
        )

        // Configurar el RecyclerView con GridLayoutManager
        binding.recyclerViewSeries.layoutManager = GridLayoutManager(requireContext(), NUM_COLUMNS)
        // The grid starts empty and is filled only by the series observer below.
        binding.recyclerViewSeries.adapter = seriesAdapter

        // Observar las categorías de series
        seriesViewModel.serieCategories.observe(viewLifecycleOwner, Observer { categories ->
            setupCategorySpinner(categories)
        })

        // Observar las series y actualizar el RecyclerView
        seriesViewModel.series.observe(viewLifecycleOwner, Observer { series ->
            seriesAdapter.updateSeries(series)

            // Enfocar el primer elemento del RecyclerView
            binding.recyclerViewSeries.post {
                // This runs inside post so the RecyclerView can lay out the new items first. The
                // safe calls skip focusing if the view holder for position 0 still does not exist.
                if (seriesAdapter.itemCount > 0) {
                    binding.recyclerViewSeries.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                }
            }
        })

        // Cargar categorías de series
        seriesViewModel.fetchSerieCategories()
    }

    private fun setupCategorySpinner(categories: List<SerieCategory>) {
        // Names keep the order of categories, so a spinner position indexes the category list
        // directly.
        val categoryNames = categories.map { it.category_name }

        val adapter = CustomSpinnerAdapter(requireContext(),R.layout.spinner_dropdown_item, categoryNames)
        binding.categorySpinner.adapter = adapter

        // Android's Spinner normally reports its initial selection as well, so the first
        // category's series load without user input.
        binding.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedCategoryId = categories[position].category_id
                seriesViewModel.fetchSeriesByCategory(selectedCategoryId)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Nada seleccionado
            }
        }
    }

    private fun openSeriesDetails(series: Series) {
        val intent = Intent(requireContext(), SeriesInfoActivity::class.java).apply {
            // Only the id is passed, so the detail screen must look up the series by this key.
            putExtra("series_id", series.series_id)
        }
        startActivity(intent)
    }

    private fun animateView(view: View, scale: Float) {
        // Scales both axes over 150 ms. A call with 1.0f undoes an earlier enlargement.
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here stops it from holding
        // destroyed views.
        _binding = null
    }
}
