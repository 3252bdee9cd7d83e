package np.com.softwel.frmasm

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import np.com.softwel.frmasm.activities.DialogClickListener

/**
 * Spinner that lets several items be chosen in a dialog; after OK it shows the chosen items
 * joined by ", " (or defaultText when none is chosen).
 */
class MultiSpinner(context: Context, attrs: AttributeSet? = null) : AppCompatSpinner(context, attrs) {
    var items: List<String> = emptyList()
    var selected = BooleanArray(0)
    var defaultText = ""

    fun setItems(items: List<String>, defaultText: String) {
        this.items = items
        // New items reset every choice to unchecked and keep selected the same size as items,
        // which getSelectedText indexes.
        this.selected = BooleanArray(items.size)
        this.defaultText = defaultText
        showText()
    }

    /** The chosen items, joined by ", "; empty when nothing is chosen. */
    fun getSelectedText(): String = items.filterIndexed { i, _ -> selected[i] }.joinToString(", ")

    /**
     * Ticks are written into selected at once, but the text is refreshed only on OK. Leaving the
     * dialog another way keeps the ticks and shows the old text.
     */
    override fun performClick(): Boolean {
        AlertDialog.Builder(context)
            .setMultiChoiceItems(items.toTypedArray(), selected) { _, which, isChecked -> selected[which] = isChecked }
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 3))
            .show()
        // True so the spinner's own dropdown doesn't open.
        return true
    }

    private fun showText() {
        val text = getSelectedText().ifEmpty { defaultText }
        // A one-item adapter, so the spinner shows this text as its selection.
        adapter = ArrayAdapter(context, R.layout.custom_spinner, listOf(text))
    }

    companion object {
        @JvmStatic
        fun onPositiveClick(spinner: MultiSpinner, dialog: DialogInterface, which: Int) {
            spinner.showText()
            dialog.dismiss()
        }
    }
}
