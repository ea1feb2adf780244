/*
 * Supplies spinner rows whose closed view and drop-down entries both come from one layout resource
 * and show the string at the given position in its spinnerText view. getView and getDropDownView
 * both go through createView, which also makes the text grow while focused.
 */
package apptv.meganettv.iptvmeganet.adaptar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import apptv.meganettv.iptvmeganet.R

class CustomSpinnerAdapter(
    context: Context,
    private val resource: Int,
    private val items: List<String>
) : ArrayAdapter<String>(context, resource, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    private fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView skips inflation, so its text is overwritten and its focus
        // listener replaced on every call.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val textView = view.findViewById<TextView>(R.id.spinnerText)
        textView.text = items[position]

        // Animación para el foco
        textView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                animateView(v, 1.1f)
            } else {
                animateView(v, 1.0f)
            }
        }

        return view
    }

    private fun animateView(view: View, scale: Float) {
        // Both axes get the same scale so the text grows without distortion, and 1.0f restores
        // normal size.
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
    }
}
