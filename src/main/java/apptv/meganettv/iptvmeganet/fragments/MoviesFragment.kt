/*
 * Shows a grid of movies filtered by a category spinner and starts playback when a movie is
 * picked. The ViewModel is created once per fragment in onCreate, while the view, adapter and
 * observers are rebuilt each time the view is created. Requesting categories fills the spinner,
 * choosing a category requests that category's movies, and the movies LiveData pushes each list
 * into the adapter. Choosing a movie builds a stream URL from the ViewModel's credentials and
 * hands it to MoviePlayerActivity.
 */
package apptv.meganettv.iptvmeganet.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.adaptar.CustomSpinnerAdapter
import apptv.meganettv.iptvmeganet.adaptar.MoviesAdapter
import apptv.meganettv.iptvmeganet.databinding.FragmentMoviesBinding
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Movie
import apptv.meganettv.iptvmeganet.model.MovieCategory
import apptv.meganettv.iptvmeganet.view.MoviePlayerActivity
import apptv.meganettv.iptvmeganet.viewmodel.MovieViewModel
import apptv.meganettv.iptvmeganet.viewmodel.MovieViewModelFactory

class MoviesFragment : Fragment() {

    private lateinit var movieViewModel: MovieViewModel
    private lateinit var moviesAdapter: MoviesAdapter
    /**
     * The adapter and the GridLayoutManager both get this value, so the grid and the adapter agree
     * on the column count.
     */
    private val NUM_COLUMNS = 5

    private var _binding: FragmentMoviesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val factory = MovieViewModelFactory(requireActivity().application)
        // Scoped to the fragment itself, so the ViewModel and its LiveData survive view recreation
        // but end with the fragment.
        movieViewModel = ViewModelProvider(this, factory).get(MovieViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using View Binding
        _binding = FragmentMoviesBinding.inflate(inflater, container, false)

        // Return the root view of the binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scale up when gaining focus, back to normal when losing it
        binding.categorySpinner.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                animateView(v, 1.1f)
            } else {
                animateView(v, 1.0f)
            }
        }

        // Starts empty; the movies observer below replaces the list once a category's movies
        // arrive.
        moviesAdapter = MoviesAdapter(emptyList(), { movie ->
            playMovie(movie)
        },NUM_COLUMNS)

        val recyclerViewMovies = binding.recyclerViewMovies
        recyclerViewMovies.layoutManager = GridLayoutManager(requireContext(), NUM_COLUMNS)
        recyclerViewMovies.adapter = moviesAdapter

        // Observe movie categories for the spinner
        movieViewModel.movieCategories.observe(viewLifecycleOwner) { categories ->
            setupCategorySpinner(categories)
        }

        // Observe movies and update the adapter
        movieViewModel.movies.observe(viewLifecycleOwner) { movies ->
            moviesAdapter.updateMovies(movies)
        }

        // Set initial focus to the first item in the RecyclerView
        binding.recyclerViewMovies.post {
            // Runs after the posted layout pass; if no movies have loaded yet, nothing takes
            // focus, and an item not yet laid out yields a null holder, hence the safe calls.
            if (moviesAdapter.itemCount > 0) {
                val firstViewHolder = binding.recyclerViewMovies.findViewHolderForAdapterPosition(0)
                firstViewHolder?.itemView?.requestFocus()
            }
        }
        // Fetch the categories
        movieViewModel.fetchMovieCategories()

    }

    private fun setupCategorySpinner(categories: List<MovieCategory>) {
        val categoryNames = categories.map { it.category_name }
        val adapter = CustomSpinnerAdapter(requireContext(), R.layout.spinner_dropdown_item, categoryNames)
        // Giving a Spinner an adapter usually selects position 0 and reports it to the listener,
        // which loads the first category's movies without user input.
        binding.categorySpinner.adapter = adapter

        binding.categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Spinner positions match indices in categories because categoryNames was mapped
                // from it in the same order.
                val selectedCategory = categories[position]
                val categoryId = selectedCategory.category_id
                movieViewModel.fetchMoviesByCategory(categoryId)

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun playMovie(movie: Movie) {
        // With stream_id 42 and container_extension "mp4", this yields
        // SERVER_URL/movie/<username>/<password>/42.mp4.
        val streamUrl = "${ApiClient.SERVER_URL}/movie/${movieViewModel.username}/${movieViewModel.password}/${movie.stream_id}.${movie.container_extension}"
        val intent = Intent(requireContext(), MoviePlayerActivity::class.java)
        intent.putExtra("STREAM_URL", streamUrl)
        startActivity(intent)
    }
    // A helper method to animate the view
    private fun animateView(view: View, scale: Float) {
        // Focus passes 1.1 or 1.0, so a focused spinner grows by ten percent over 150 ms and
        // shrinks back when focus leaves.
        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(150)
            .start()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to stop the binding
        // from holding the destroyed view hierarchy.
        _binding = null
    }
}
