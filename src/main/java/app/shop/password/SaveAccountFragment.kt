/*
 * Shows the save-account screen as a dialog. onCreateView finds the five required child views and
 * builds the binding from them. onViewCreated then sets the switch flag from the shared accounts
 * table, adds two SimpleAccountsFragment children on first creation only, and wires the title and
 * footer clicks. saveAccount reads the typed name and the switch flag and hands them to
 * AccountsPersistTask on the host EditAccountsActivity. onStart sizes the dialog window.
 */
package app.shop.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import app.base.util.UiHelper
import app.binding.FragmentHostBinding
import app.syvinex.update.AccountsListViewModel
import app.syvinex.update.SwitchViewModel
import app.ui.listener.AccountsSaveTask
import app.ui.listener.AccountsPersistTask
import com.wellevan.shouzhang.R
import com.wellevan.shouzhang.ui.activity.EditAccountsActivity
import com.blankj.utilcode.util.ScreenUtils

class SaveAccountFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. onViewCreated and saveAccount read it, so calling either before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHostBinding

    /**
     * Taken from the host activity, so the accounts table it holds is the one the activity sees.
     */
    private val accountsViewModel: AccountsListViewModel by activityViewModels()
    /**
     * Scoped to this fragment. Its enabled flag carries the private choice from onViewCreated to
     * saveAccount.
     */
    val switchViewModel: SwitchViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses the fragment's own layoutInflater. With attachToRoot false, the returned view is
        // left for the fragment manager to attach.
        val view = layoutInflater.inflate(R.layout.mt_sz_fragment_save_account, container, false)
        // Every child is required; the id of the first missing one is reported
        var missingId = R.id.left
        val left = view.findViewById<TextView>(R.id.left)
        if (left != null) {
            missingId = R.id.name
            val name = view.findViewById<EditText>(R.id.name)
            if (name != null) {
                missingId = R.id.private_fragment
                val privateFragment = view.findViewById<FragmentContainerView>(R.id.private_fragment)
                if (privateFragment != null) {
                    missingId = R.id.public_fragment
                    val publicFragment = view.findViewById<FragmentContainerView>(R.id.public_fragment)
                    if (publicFragment != null) {
                        missingId = R.id.right
                        val right = view.findViewById<TextView>(R.id.right)
                        if (right != null) {
                            // Reached only when all five lookups succeed. The layout root must be
                            // a ConstraintLayout, or this cast throws ClassCastException.
                            binding = FragmentHostBinding(
                                    view as ConstraintLayout, left, name, privateFragment, publicFragment, right
                            )

                            return binding.root
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here with missingId still set to the failed id. For
        // example, if name is missing, missingId is R.id.name. getResourceName gives the
        // package-qualified entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reassigned on every view creation, so a recreated view starts again from the table's
        // private flag.
        val table = accountsViewModel.accountsTable
        switchViewModel.enabled = table.isPrivate()
        // Children are added only on first creation. After recreation the child fragment manager
        // restores them, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                // The two instances differ only in their TYPE_ACCOUNTS argument: 0 goes into the
                // secondary container and 1 into the primary.
                add(
                        binding.secondaryFragment.id, SimpleAccountsFragment::class.java,
                        bundleOf(
                                "TYPE_ACCOUNTS" to 0
                        )
                )
                add(
                        binding.primaryFragment.id, SimpleAccountsFragment::class.java,
                        bundleOf(
                                "TYPE_ACCOUNTS" to 1
                        )
                )
            }.commit()
        }

        binding.title.setOnClickListener(DismissClickListener(this))
        binding.footer.setOnClickListener(EditAccountsClickListener(this))
    }

    /**
     * The host must be an EditAccountsActivity, or the cast throws. AccountsSaveTask is passed to
     * runAsync alongside the persist task and also receives this fragment.
     */
    fun saveAccount() {
        val editActivity = hostActivity as EditAccountsActivity
        // Trimmed, so whitespace-only input such as "  " becomes empty, and AccountsPersistTask
        // then keeps the stored title.
        val text = binding.input.text.toString().trim()
        val privateType = switchViewModel.enabled
        // In modes 2 and 3 the id is cleared and a new random UUID is set. AccountsPersistTask
        // then stores the preview and the layers under that new UUID.
        if (editActivity.mode == 2 || editActivity.mode == 3) {
            editActivity.accounts.setId(null)
            editActivity.accounts.setUUID(java.util.UUID.randomUUID().toString())
        }

        val save = AccountsPersistTask(editActivity, text, privateType)
        UiHelper.runAsync(editActivity.self2, save, AccountsSaveTask(editActivity, this))
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. Without a dialog or window, these !! operators
        // throw.
        val window = dialog!!.window!!
        // A null background drops the window's default dialog background drawable.
        window.setBackgroundDrawable(null)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Width fills the parent, and height is the screen height in pixels as ScreenUtils reports
        // it.
        attributes.height = ScreenUtils.getScreenHeight()
        // Assigning the attributes back is what applies the changed width and height to the
        // window.
        window.attributes = attributes
    }
}
