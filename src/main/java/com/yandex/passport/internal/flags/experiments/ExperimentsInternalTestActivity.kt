/*
 * Screen for viewing and editing experiment data and flag overrides. onCreate takes the
 * experiments holder, updater, fetcher, overrides and flag repository from the process-wide
 * component. It then wires buttons that change the raw experiments (store a key, clear, force a
 * network update) and a RecyclerView of flags grouped under title rows. refresh rebuilds that list
 * from FlagGroups, reading each flag's value from the repository and whether its key is
 * overridden. Each row kind opens a dialog, and the choice goes into the overrides, followed by
 * another refresh. Group expansion lives in flagVisibility, where a missing key means expanded;
 * onResume redraws both the dump and the list.
 */
package com.yandex.passport.internal.flags.experiments

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evraro.visum.layouts.FrameLayoutBuilder
import com.evraro.visum.layouts.LinearLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import com.yandex.passport.R
import com.yandex.passport.common.util.ActivityUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.EnumFlag
import com.yandex.passport.internal.flags.Flag
import com.yandex.passport.internal.flags.FlagGroups
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.flags.IntFlag
import com.yandex.passport.internal.flags.JsonArrayFlag
import com.yandex.passport.internal.flags.StringFlag
import com.yandex.passport.internal.flags.TitleFlag

import kotlinx.coroutines.launch

import unnamed.ContextOwner
import unnamed.ViewAttacher
import androidx.annotation.Keep
import unnamed.AlertBuilder
import unnamed.BindingViewHolder
import unnamed.wrapWithTheme

@Keep
class ExperimentsInternalTestActivity : AppCompatActivity() {

    /**
     * Set from the DI component in onCreate, like the other lateinit dependency fields; reading
     * any of them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var experiments: ExperimentsHolder

    lateinit var flagRepository: FlagRepository

    lateinit var experimentsOverrides: ExperimentsOverrides

    private lateinit var experimentsUpdater: ExperimentsUpdater

    private lateinit var experimentsFetcher: ExperimentsFetcher

    /**
     * View references are looked up in onCreate with requireViewById, which throws at startup if
     * the layout lacks an id, rather than failing later inside a listener.
     */
    private lateinit var experimentsDump: TextView

    private lateinit var experimentKey: TextView

    private lateinit var experimentValue: TextView

    private lateinit var recycler: RecyclerView

    val flagAdapter = FlagAdapter()
    /**
     * Used only by the forced network update. The toggle button keeps it in step: checked means
     * PRODUCTION, unchecked means TESTING.
     */
    var environment: Environment = Environment.PRODUCTION
    /**
     * Expanded state per group key from FlagGroups. A key with no entry counts as expanded (see
     * isFlagVisible), so all groups start open.
     */
    val flagVisibility: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Starts true to match the initially expanded groups, so the first press of the show/hide
     * button collapses every group.
     */
    private var showHidden: Boolean = true

    private fun setEnvironment(isChecked: Boolean) {
        environment = if (isChecked) Environment.PRODUCTION else Environment.TESTING
    }

    /**
     * Replaces the held experiments with empty data and redraws only the dump; the flag list is
     * not rebuilt here.
     */
    private fun clearCache() {
        experiments.replace(ExperimentsData.empty())
        renderDump()
    }

    /**
     * Ignores an empty key but accepts an empty value; after storing the pair it redraws both the
     * dump and the flag list.
     */
    private fun saveExperiment() {
        if (experimentKey.text.isEmpty()) return
        experiments.put(
            experimentKey.text.toString(),
            experimentValue.text.toString()
        )
        renderDump()
        refresh()
    }

    /**
     * Starts a forced update for the currently selected environment, then collects the fetcher's
     * result in a coroutine bound to the activity's lifecycle, so collection stops if the activity
     * is destroyed. ResultCollector receives both the activity and that coroutine scope.
     */
    private fun onNetworkUpdateButton() {
        experimentsUpdater
            .update(ExperimentsUpdater.LoadingStrategy.FORCED, environment)

        lifecycleScope.launch {
            val fetchResult = experimentsFetcher.fetch()
            fetchResult.collect(ResultCollector(this@ExperimentsInternalTestActivity, this))
        }
    }

    /**
     * Rebuilds the whole list on each call: every group adds a title row, and its flags follow
     * only when the group is expanded. For example, group A with two flags expanded and group B
     * with three flags collapsed gives four rows: A, its two flags, then B. Runs in
     * lifecycleScope, so nothing is built after the activity is destroyed.
     */
    fun refresh(showOfferRestart: Boolean = true) {
        lifecycleScope.launch {
            val entries: MutableList<FlagWithValue<*, *>> = mutableListOf()
            for ((groupKey, flags) in FlagGroups.groups) {
                // The title row is a FlagWithValue too, so its value and override state are read
                // like any flag's, even though only its key is shown.
                entries.add(FlagWithValue.create(TitleFlag(groupKey), flagRepository, experimentsOverrides))
                if (flagVisibility.isFlagVisible(groupKey)) {
                    flags.forEach {
                        // Group lists hold flags of mixed value types; casting to Flag<Any?> lets
                        // create infer one type for both the flag and its value.
                        @Suppress("UNCHECKED_CAST")
                        entries.add(FlagWithValue.create(it as Flag<Any?>, flagRepository, experimentsOverrides))
                    }
                }
            }
            flagAdapter.setItems(entries)
        }
    }

    /**
     * Drops every override at once, then rebuilds the list so each row shows the new override
     * state.
     */
    private fun resetOverrides() {
        experimentsOverrides.clear()
        refresh()
    }

    /**
     * The navigation icon closes the screen by finishing the activity.
     */
    private fun setupToolbar() {
        val toolbar: Toolbar = requireViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        title = "Experiments"
    }

    /**
     * The dump is whatever the holder's toString produces; it is redrawn after each change to the
     * held experiments and on resume.
     */
    private fun renderDump() {
        experimentsDump.text = experiments.toString()
    }

    /**
     * enableEdgeToEdge runs before super.onCreate and setContentView, with transparent status and
     * navigation bars. Dependencies are set before any view listener is installed, so callbacks
     * always find them assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        val component = DiGraphHolder.getPassportProcessGlobalComponent()
        experiments = component.getExperimentsHolder()
        experimentsUpdater = component.getExperimentsUpdater()
        experimentsFetcher = component.getExperimentsFetcher()
        experimentsOverrides = component.getExperimentsOverrides()
        flagRepository = component.getFlagRepository()

        setContentView(R.layout.passport_inernal_test_activity)

        setupToolbar()

        experimentsDump = requireViewById(R.id.passport_experiments_dump)

        experimentKey = requireViewById(R.id.passport_experiment_key)
        experimentValue = requireViewById(R.id.passport_experiment_value)

        requireViewById<View>(R.id.passport_experiments_update_key_button).setOnClickListener { saveExperiment() }
        requireViewById<View>(R.id.passport_experiments_clear_cache_button).setOnClickListener { clearCache() }

        val environmentButton = requireViewById<ToggleButton>(R.id.passport_experiments_environment_button)
        environmentButton.setOnCheckedChangeListener { _, isChecked -> setEnvironment(isChecked) }
        // Setting isChecked after the listener is attached keeps button and field in step: any
        // change of state calls setEnvironment, and PRODUCTION maps back to checked.
        environmentButton.isChecked = environment == Environment.PRODUCTION

        requireViewById<View>(R.id.passport_experiments_network_update_button).setOnClickListener { onNetworkUpdateButton() }

        val btnMore = requireViewById<Button>(R.id.button_more)
        val btnShowHidden = requireViewById<ImageButton>(R.id.btn_experiments_shown_hidden)
        val layoutMore = requireViewById<ViewGroup>(R.id.layout_more)
        // One-way: the extra controls stay visible and the More button stays hidden until the
        // activity is recreated.
        btnMore.setOnClickListener {
            layoutMore.visibility = View.VISIBLE
            btnMore.visibility = View.GONE
        }
        // Sets every group to the same state, replacing any per-group toggles made from the title
        // rows, then rebuilds the list.
        btnShowHidden.setOnClickListener {
            showHidden = !showHidden
            for (key in FlagGroups.groups.keys) {
                flagVisibility[key] = showHidden
            }
            refresh(false)
        }

        recycler = requireViewById(R.id.recycler_flags)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = flagAdapter
        recycler.setHasFixedSize(true)
        recycler.isNestedScrollingEnabled = false

        ActivityUtils.setupActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.passport_menu_experiments_activity, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the reset item is handled here; every item still falls through to super, whose result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.experiments_reset_to_default -> resetOverrides()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Redraws the dump and the list each time the screen returns to the foreground, so values
     * changed while it was in the background are shown.
     */
    override fun onResume() {
        super.onResume()
        renderDump()
        refresh(false)
    }

    /**
     * Snapshot of one flag for a list row: the value read from the repository at creation, and in
     * isFromServer the result of the override check for the flag's key. Holders show the plain
     * value when isFromServer is true and wrap it as "Don't override (value)" otherwise. A
     * snapshot never updates; refresh builds new ones.
     */
    class FlagWithValue<F : Flag<T>, T>(val flag: F, val value: T, val isFromServer: Boolean) {

        companion object {

            fun <F : Flag<T>, T> create(expFlag: F, flagRepository: FlagRepository, experimentsOverrides: ExperimentsOverrides): FlagWithValue<F, T> {
                return FlagWithValue(expFlag, flagRepository.get(expFlag), experimentsOverrides.isOverridden(expFlag.key))
            }
        }
    }

    /**
     * Common row type, so FlagAdapter can bind any FlagWithValue<*, *>. Each subclass casts the
     * argument back to the flag kind its view type was chosen for.
     */
    abstract class FlagHolder(item: View) : RecyclerView.ViewHolder(item) {

        abstract fun <F : Flag<T>, T> bind(flagWithValue: FlagWithValue<F, T>)
    }

    /**
     * The click listener is installed once in init but reads currentItem at click time, so it uses
     * the latest bind. This relies on bind running first, which RecyclerView does before a row is
     * shown.
     */
    private inner class StringFlagHolder(item: View) : FlagHolder(item) {

        private lateinit var currentItem: FlagWithValue<StringFlag, String>

        private val keyView: TextView = item.requireViewById(R.id.text_key)

        private val valueView: TextView = item.requireViewById(R.id.text_current_value)

        init {
            item.setOnClickListener { showChooseDialog(currentItem) }
        }

        private fun showChooseDialog(flagWithValue: FlagWithValue<StringFlag, String>) {
            AlertBuilder(valueView.context, -1).apply {

                setView(R.layout.passport_fragment_dialog_string_flag)

                // The EditText belongs to the dialog's content, so it is looked up once the dialog
                // is shown and then prefilled with the row's current value.
                doOnShow { dialog ->
                    val textView = dialog.findViewById<EditText>(R.id.string_value)!!
                    textView.setText(flagWithValue.value)
                }

                // All three buttons get listeners that hold the activity and this row's snapshot;
                // what gets stored is decided inside those listeners.
                builder().setPositiveButton("Ok", SaveStringClickListener(this@ExperimentsInternalTestActivity, flagWithValue))
                builder().setNegativeButton("Cancel", CancelClickListener())
                builder().setNeutralButton("Don't override", ResetOverrideClickListener(this@ExperimentsInternalTestActivity, flagWithValue))
            }.show()
        }

        /**
         * When isFromServer is true the value is shown in its serialized form; otherwise the raw
         * value appears inside the "Don't override" label.
         */
        override fun <F : Flag<T>, T> bind(flagWithValue: FlagWithValue<F, T>) {
            currentItem = flagWithValue as FlagWithValue<StringFlag, String>
            keyView.text = (flagWithValue.flag as StringFlag).key
            valueView.text = if (flagWithValue.isFromServer) {
                (flagWithValue.flag as StringFlag).serialize(flagWithValue.value as String)
            } else {
                "Don't override (${flagWithValue.value})"
            }
        }
    }

    private inner class JsonArrayFlagHolder(item: View) : FlagHolder(item) {

        private lateinit var currentItem: FlagWithValue<JsonArrayFlag, List<String>>

        private val keyView: TextView = item.requireViewById(R.id.text_key)

        private val valueView: TextView = item.requireViewById(R.id.text_current_value)

        init {
            item.setOnClickListener { showChooseDialog(currentItem) }
        }

        /**
         * JsonArrayAdapter copies the list, so dialog edits do not touch the snapshot; the OK
         * listener receives the adapter to read the edited items.
         */
        private fun showChooseDialog(flagWithValue: FlagWithValue<JsonArrayFlag, List<String>>) {
            val context = valueView.context
            val adapter = JsonArrayAdapter(flagWithValue.value)
            AlertBuilder(context, -1).apply {

                setTitle("Enter ${flagWithValue.flag.key} value")

                // The content view is built in code: a vertical layout holding the element list, a
                // zero-sized EditText and a row with + and - buttons.
                val dialogUi = AlertBuilder.dialogUi(dialogContext(), this)
                val verticalLayout = LinearLayoutBuilder(dialogUi.ctx.wrapWithTheme(0), 0, 0)
                dialogUi.setView(verticalLayout)
                verticalLayout.orientation = LinearLayout.VERTICAL

                val rv = RecyclerView(verticalLayout.ctx.wrapWithTheme(0))
                verticalLayout.add(rv)
                rv.layoutManager = LinearLayoutManager(context)
                rv.adapter = adapter
                ItemTouchHelper(SwipeToRemoveCallback(adapter)).attachToRecyclerView(rv)
                // The WRAP_CONTENT params are only a starting point. Width and height are
                // overwritten right after.
                rv.layoutParams = (verticalLayout.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The fixed height is 400 scaled by the system density. For example,
                    // density 2.0 gives 800 px.
                    height = (400 * Resources.getSystem().displayMetrics.density).toInt()
                }

                // With zero width and height this EditText takes no space and is never seen; it
                // only places a text editor in the dialog's own content.
                val editText = EditText(verticalLayout.ctx.wrapWithTheme(0))
                verticalLayout.add(editText)
                editText.layoutParams = (verticalLayout.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
                    width = 0
                    height = 0
                }

                val horizontalLayout = LinearLayoutBuilder(verticalLayout.ctx.wrapWithTheme(0), 0, 0)
                verticalLayout.add(horizontalLayout)
                horizontalLayout.orientation = LinearLayout.HORIZONTAL

                val plusButton = Button(horizontalLayout.ctx.wrapWithTheme(0))
                horizontalLayout.add(plusButton)
                plusButton.text = "+"
                // Appends an empty element and scrolls to it. With three elements, the new one
                // sits at index 3 and itemCount is 4, so the scroll target itemCount - 1 is 3.
                plusButton.setOnClickListener {
                    adapter.addItem()
                    rv.smoothScrollToPosition(adapter.itemCount - 1)
                }

                val minusButton = Button(horizontalLayout.ctx.wrapWithTheme(0))
                horizontalLayout.add(minusButton)
                minusButton.text = "-"
                // Removes the last element; on an empty list, removeAt returns without change.
                minusButton.setOnClickListener {
                    adapter.removeLast()
                }

                // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM after show lets the row
                // EditTexts, which the recycler creates later, take focus and bring up the soft
                // keyboard.
                doOnShow { dialog ->
                    dialog.window?.clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    )
                }
                builder().setPositiveButton("Ok", ArrayOverrideClickListener(this@ExperimentsInternalTestActivity, flagWithValue, adapter))
                builder().setNegativeButton("Cancel", CancelDialogClickListener())
                builder().setNeutralButton("Don't override", ExperimentOverrideClickListener(this@ExperimentsInternalTestActivity, flagWithValue))
            }.show()
        }

        /**
         * Same display rule as the string row: the serialized list when isFromServer is true, the
         * raw list inside the label otherwise.
         */
        override fun <F : Flag<T>, T> bind(flagWithValue: FlagWithValue<F, T>) {
            currentItem = flagWithValue as FlagWithValue<JsonArrayFlag, List<String>>
            keyView.text = (flagWithValue.flag as JsonArrayFlag).key
            valueView.text = if (flagWithValue.isFromServer) {
                (flagWithValue.flag as JsonArrayFlag).serialize(flagWithValue.value as List<String>)
            } else {
                "Don't override (${flagWithValue.value})"
            }
        }
    }

    /**
     * Flat list of title and flag rows. View types 1 to 6 are fixed numbers shared by
     * getItemViewType and onCreateViewHolder, so both must change together.
     */
    inner class FlagAdapter : RecyclerView.Adapter<FlagHolder>() {

        private val items: MutableList<FlagWithValue<*, *>> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlagHolder {
            // Only titles use their own layout; the five flag kinds share one row layout with key
            // and value text views.
            val layoutResId = if (viewType == 6 /* title */) {
                R.layout.passport_item_flags_title
            }
            else {
                R.layout.passport_item_flag
            }
            val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            return when (viewType) {
                1 -> BooleanFlagHolder(view)
                2 -> IntFlagHolder(view)
                // The type argument is erased at runtime, so Nothing here does not limit which
                // enum flag the holder binds.
                3 -> EnumFlagHolder<Nothing>(view)
                4 -> JsonArrayFlagHolder(view)
                5 -> StringFlagHolder(view)
                6 -> TitleFlagHolder(view)
                else -> throw IllegalArgumentException("Unknown flag type")
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The when has no else branch, so it must list every Flag subtype. A new flag kind
            // needs a number here and a holder in onCreateViewHolder, which throws for unknown
            // numbers.
            return when (items[position].flag) {
                is BooleanFlag -> 1
                is IntFlag -> 2
                is EnumFlag<*> -> 3
                is JsonArrayFlag -> 4
                is StringFlag -> 5
                is TitleFlag -> 6 // title for list of flags
            }
        }

        override fun onBindViewHolder(holder: FlagHolder, position: Int) {
            holder.bind(items[position])
        }

        /**
         * Replaces the list wholesale and redraws every row, since refresh builds fresh snapshots
         * each time.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setItems(newItems: List<FlagWithValue<*, *>>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Offers true, false or no override in a list dialog; the choice is stored as soon as it is
     * tapped, with no OK or Cancel buttons.
     */
    private inner class BooleanFlagHolder(item: View) : FlagHolder(item) {

        private lateinit var currentItem: FlagWithValue<BooleanFlag, Boolean>

        private val keyView: TextView = item.requireViewById(R.id.text_key)

        private val valueView: TextView = item.requireViewById(R.id.text_current_value)

        init {
            item.setOnClickListener { showChooseDialog(currentItem) }
        }

        private fun showChooseDialog(flagWithValue: FlagWithValue<BooleanFlag, Boolean>) {

            // mapOf keeps insertion order, so the tapped index maps back through the same key
            // order: which = 1 gives "false" and the value false, and which = 2 gives null.
            val options = mapOf(
                "true" to true,
                "false" to false,
                "Don't override" to null
            )

            AlertBuilder(itemView.context, -1).apply {
                setTitle(flagWithValue.flag.key)
                builder()
                    .setItems(
                        options.keys.toList().toTypedArray()
                    ) { dialog, which ->
                        dialog as AlertDialog
                        saveOverride(flagWithValue.flag, options[options.keys.toList()[which]])
                    }
            }.show()
        }

        override fun <F : Flag<T>, T> bind(flagWithValue: FlagWithValue<F, T>) {
            currentItem = flagWithValue as FlagWithValue<BooleanFlag, Boolean>
            keyView.text = (flagWithValue.flag as BooleanFlag).key
            valueView.text = if (flagWithValue.isFromServer) {
                (flagWithValue.value as Boolean).toString()
            } else {
                "Don't override (${flagWithValue.value as Boolean})"
            }
        }

        /**
         * Stores the serialized value under the flag's key, including null for "Don't override",
         * then rebuilds the list so the row shows the new state.
         */
        private fun saveOverride(flag: Flag<Boolean>, value: Boolean?) {
            experimentsOverrides.put(flag.key, flag.serialize(value))
            refresh()
        }
    }

    /**
     * Edits an integer flag through a dialog whose numeric field is prefilled with the current
     * value when shown.
     */
    inner class IntFlagHolder(item: View) : FlagHolder(item) {

        private lateinit var currentItem: FlagWithValue<IntFlag, Int>

        private val keyView: TextView = item.requireViewById(R.id.text_key)

        private val valueView: TextView = item.requireViewById(R.id.text_current_value)

        init {
            item.setOnClickListener { showChooseDialog(currentItem) }
        }

        private fun showChooseDialog(flagWithValue: FlagWithValue<IntFlag, Int>) {

            AlertBuilder(valueView.context, -1).apply {
                setView(R.layout.passport_fragment_dialog_int_flag)

                doOnShow { dialog ->
                    val textView = dialog.findViewById<EditText>(R.id.numeric_value)!!

                    textView.setText(flagWithValue.value.toString())
                }

                builder().setPositiveButton("OK", SetNumericValueClickListener(this@ExperimentsInternalTestActivity, flagWithValue))
                builder().setNegativeButton("Cancel", CancelClickListener())
                builder().setNeutralButton("Don't override", SetOverrideClickListener(this@ExperimentsInternalTestActivity, flagWithValue))
            }.show()

        }

        override fun <F : Flag<T>, T> bind(flagWithValue: FlagWithValue<F, T>) {
            currentItem = flagWithValue as FlagWithValue<IntFlag, Int>
            keyView.text = (flagWithValue.flag as IntFlag).key
            valueView.text = if (flagWithValue.isFromServer) {
                (flagWithValue.value as Int).toString()
            } else {
                "Don't override (${flagWithValue.value as Int})"
            }
        }
    }

    /**
     * Lists every value of the enum flag plus "Don't override". Labels come from toString, so if
     * two values print the same, the map keeps only the later one under that label.
     */
    private inner class EnumFlagHolder<E : Enum<E>>(item: View) : FlagHolder(item) {

        private lateinit var currentItem: FlagWithValue<EnumFlag<E>, E>

        private val keyView: TextView = item.requireViewById(R.id.text_key)

        private val valueView: TextView = item.requireViewById(R.id.text_current_value)

        init {
            item.setOnClickListener { showChooseDialog(currentItem) }
        }

        private fun showChooseDialog(flagWithValue: FlagWithValue<EnumFlag<E>, E>) {

            // For values A and B the labels are "A", "B" and "Don't override", and a tap at index
            // 2 stores null.
            val options = mapOf<String, E?>(*flagWithValue.flag.values.map { it.toString() to it }.toTypedArray())
                .plus("Don't override" to null)

            AlertBuilder(itemView.context, -1).apply {
                setTitle(flagWithValue.flag.key)
                builder()
                    .setItems(
                        options.keys.toList().toTypedArray()
                    ) { dialog, which ->
                        dialog as AlertDialog
                        saveOverride(flagWithValue.flag, options[options.keys.toList()[which]])
                    }
            }.show()
        }

        override fun <F : Flag<T>, T> bind(flagWithValue: FlagWithValue<F, T>) {
            currentItem = flagWithValue as FlagWithValue<EnumFlag<E>, E>
            keyView.text = (flagWithValue.flag as EnumFlag<*>).key
            valueView.text = if (flagWithValue.isFromServer) {
                (flagWithValue.value as Enum<*>).toString()
            } else {
                "Don't override (${flagWithValue.value})"
            }
        }

        /**
         * Same flow as the boolean row: serialize, store under the key, then rebuild the list.
         */
        private fun saveOverride(flag: EnumFlag<E>, value: E?) {
            experimentsOverrides.put(flag.key, flag.serialize(value))
            refresh()
        }
    }

    /**
     * Title row for a group; tapping its layout flips that group's expanded state.
     */
    private inner class TitleFlagHolder(item: View) : FlagHolder(item) {

        private lateinit var currentItem: FlagWithValue<TitleFlag, String>

        private val keyView: TextView = item.requireViewById(R.id.tittle_for_flags_of_experiments)

        private val valueView: View = item.requireViewById(R.id.layout_experiments_test)

        /**
         * A missing entry counts as expanded, so the first tap on a group collapses it;
         * refresh(false) then rebuilds the list with that group's flags left out or put back.
         */
        private fun toggle(item: FlagWithValue<*, *>, view: View) {
            val isVisible = flagVisibility.isFlagVisible((item.flag as TitleFlag).key)
            flagVisibility[(item.flag as TitleFlag).key] = !isVisible
            refresh(false)
        }

        override fun <F : Flag<T>, T> bind(flagWithValue: FlagWithValue<F, T>) {
            currentItem = flagWithValue as FlagWithValue<TitleFlag, String>
            keyView.text = (flagWithValue.flag as TitleFlag).key
            // Installed on each bind rather than in init because it captures the bound snapshot;
            // each new bind replaces it.
            valueView.setOnClickListener { toggle(flagWithValue, it) }
        }
    }

    /**
     * Holds the editable copy of a JSON array's strings for the dialog. Rows write their text back
     * into elements, and currentItems returns a copy of the current state.
     */
    class JsonArrayAdapter(initialData: List<String>) : RecyclerView.Adapter<JsonArrayAdapter.ViewHolder>() {

        val elements: MutableList<String> = initialData.toMutableList()

        fun addItem() {
            elements.add("")
            // After add, the new element is the last one, so its index is itemCount - 1.
            notifyItemInserted(itemCount - 1)
        }

        fun currentItems(): List<String> = elements.toList()

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.context)
        }

        fun removeLast() {
            removeAt(itemCount - 1)
        }

        fun removeAt(position: Int) {
            // The guard covers removeLast on an empty list, where the position would be -1.
            if (elements.isEmpty()) return
            elements.removeAt(position)
            notifyItemRemoved(position)
        }

        override fun getItemCount(): Int {
            return elements.size
        }

        /**
         * Each row stacks a label over an input in a FrameLayout. The label shows the text while
         * the input is unfocused; tapping it focuses the input and opens the keyboard, and every
         * edit is copied into the label.
         */
        class ElementUi(ctx: Context) : LayoutUi<FrameLayout>(ctx) {

            /**
             * The click lambda refers to input, which is declared below; it runs only on a click,
             * after both properties are set.
             */
            val label: TextView = TextView(this.ctx.wrapWithTheme(0)).also { view ->
                if ((this as Any) is ViewAttacher) (this as ViewAttacher).attach(view)
                // 10 scaled by the system density: density 3.0 gives 30 px on every side.
                val padding = (10 * Resources.getSystem().displayMetrics.density).toInt()
                view.setPadding(padding, padding, padding, padding)
                view.setOnClickListener {
                    input.requestFocus()
                    (ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(input, 0)
                }
            }

            val input: EditText = EditText(this.ctx.wrapWithTheme(0)).also { text ->
                if ((this as Any) is ViewAttacher) (this as ViewAttacher).attach(text)
                val padding = (10 * Resources.getSystem().displayMetrics.density).toInt()
                text.setPadding(padding, padding, padding, padding)
                // The label hides while the input has focus, so only the field being edited is
                // visible; it reappears with the latest text when focus leaves.
                text.setOnFocusChangeListener { _, hasFocus ->
                    label.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
                }
                text.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // Copying into the label triggers the ViewHolder's label watcher, which is
                        // how typed text reaches elements.
                        label.text = s
                    }
                })
            }

            override fun ContextOwner.createView(): FrameLayout {
                val builder = FrameLayoutBuilder(this.ctx.wrapWithTheme(0), 0, 0)
                if ((this as Any) is ViewAttacher) (this as ViewAttacher).attach(builder)
                // input is added before label, so the label draws on top of it while visible.
                builder.addWithParams(input) { width = ViewGroup.LayoutParams.MATCH_PARENT }
                builder.addWithParams(label) { width = ViewGroup.LayoutParams.MATCH_PARENT }
                // Sets MATCH_PARENT width and WRAP_CONTENT height only when no params
                // were set before.
                builder.layoutParams = builder.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return builder
            }
        }

        /**
         * Binds a row to an index into elements.
         */
        inner class ViewHolder(ctx: Context) : BindingViewHolder<ElementUi, Int>(ElementUi(ctx)) {

            /**
             * Kept so the previous watcher can be removed on rebind; otherwise watchers would pile
             * up on a reused label, and several would write into elements.
             */
            private var labelWatcher: TextWatcher? = null

            /**
             * data is the adapter position at bind time. Typing in input is mirrored into label,
             * so this watcher on label writes the edited text back into the element at the
             * holder's current adapter position.
             */
            override fun ElementUi.onBind(data: Int) {
                val view = ui.label
                labelWatcher?.let { view.removeTextChangedListener(it) }
                // The old watcher is removed before this setText and the new one is added after
                // it, so showing the stored text does not write it back.
                view.text = elements[data]
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // The position is read at edit time rather than taken from data, because
                        // removals shift later rows without rebinding them. For example, after
                        // index 0 is removed from ["a", "b"], the row bound with data 1 now sits
                        // at 0, and its edits must go to elements[0].
                        val position = bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            elements[position] = s.toString()
                        }
                    }
                }
                labelWatcher = watcher
                view.addTextChangedListener(watcher)
            }
        }
    }

    /**
     * A key with no entry counts as visible, so groups never toggled stay expanded. The function
     * is declared inside the activity, so only the activity's own code can call it.
     */
    fun Map<String, Boolean>.isFlagVisible(flagName: String): Boolean {
        return if (this.containsKey(flagName)) {
            this.getValue(flagName)
        } else {
            true // default!
        }
    }

    private companion object
}
