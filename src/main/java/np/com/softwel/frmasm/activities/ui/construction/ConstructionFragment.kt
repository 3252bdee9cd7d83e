/*
 * Displays the construction-monitoring placeholder. ConstructionViewModel exposes the text as
 * LiveData, and onCreateView observes it with viewLifecycleOwner, so observation ends when the
 * view is destroyed rather than the fragment.
 */
package np.com.softwel.frmasm.activities.ui.construction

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
import np.com.softwel.frmasm.databinding.FragmentConstructionBinding

/**
 * Its value never changes; the text is fixed when the view model is created.
 */
class ConstructionViewModel : ViewModel() {
    val text: LiveData<String> = MutableLiveData("This is the construction monitoring screen")
}

/**
 * Construction destination of MonitoringActivity's drawer: shows its view model's text.
 */
class ConstructionFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so a recreated view reuses the same view model.
        val viewModel = ViewModelProvider(this)[ConstructionViewModel::class.java]
        val binding = FragmentConstructionBinding.inflate(inflater, container, false)
        viewModel.text.observe(viewLifecycleOwner, TextViewObserver(binding.textHome, 1))
        return binding.root
    }

    companion object {
        @JvmStatic
        fun bindConstructionText(textView: TextView, text: String?) {
            textView.text = text
        }
    }
}
