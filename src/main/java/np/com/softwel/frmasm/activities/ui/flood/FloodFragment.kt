/*
 * Shows the flood-monitoring placeholder text. The text lives in FloodViewModel as LiveData and
 * reaches binding.textGallery through an observer bound to the view lifecycle.
 */
package np.com.softwel.frmasm.activities.ui.flood

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.observer.TextViewObserver
import np.com.softwel.frmasm.databinding.FragmentFloodBinding

/**
 * Holds one constant message; exposing it as LiveData lets the fragment observe it the same way as
 * changing data.
 */
class FloodViewModel : ViewModel() {
    val text: LiveData<String> = MutableLiveData("This is the flood monitoring screen")
}

/**
 * Flood destination of MonitoringActivity's drawer: shows its view model's text.
 */
class FloodFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[FloodViewModel::class.java]
        val binding = FragmentFloodBinding.inflate(inflater, container, false)
        // Uses viewLifecycleOwner rather than the fragment, so a recreated view does not keep an
        // old observer.
        viewModel.text.observe(viewLifecycleOwner, TextViewObserver(binding.textGallery, 2))
        return binding.root
    }

    companion object {
        @JvmStatic
        fun bindFloodText(textView: TextView, text: String?) {
            textView.text = text
        }
    }
}
