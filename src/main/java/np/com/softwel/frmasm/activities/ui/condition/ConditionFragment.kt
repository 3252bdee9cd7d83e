/*
 * Shows a fixed condition-monitoring message. The view model holds it as LiveData, and the
 * fragment binds it to a text view through an observer tied to the view's lifecycle, so no update
 * reaches a destroyed view.
 */
package np.com.softwel.frmasm.activities.ui.condition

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
import np.com.softwel.frmasm.databinding.FragmentConditionBinding

/**
 * Obtained through ViewModelProvider, so the same instance survives configuration changes of the
 * fragment.
 */
class ConditionViewModel : ViewModel() {
    val text: LiveData<String> = MutableLiveData("This is the condition monitoring screen")
}

/**
 * Condition destination of MonitoringActivity's drawer: shows its view model's text.
 */
class ConditionFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(this)[ConditionViewModel::class.java]
        val binding = FragmentConditionBinding.inflate(inflater, container, false)
        viewModel.text.observe(viewLifecycleOwner, TextViewObserver(binding.textSlideshow, 0))
        return binding.root
    }

    companion object {
        @JvmStatic
        fun bindConditionText(textView: TextView, text: String?) {
            textView.text = text
        }
    }
}
