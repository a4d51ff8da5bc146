/*
 * Presents a locked preview of the Super Erase editor for the object index it receives as a
 * navigation argument. onCreate starts editorViewModel.scanObjects with that index. onViewCreated
 * fixes every control in a preset state: auto tool, Super Erase on, PRO remove button, undo and
 * redo off. Only the back and remove buttons get EditorClickListener handlers. The binding,
 * popupWindow and view model are internal so module code outside this class can use them.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.remove.editor.RemoveTier
import app.coroutine.FragmentLifecycleCollector
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.databinding.FragmentSuperEraseEditorBinding
import app.remove.supererase.EditorArgs
import app.remove.supererase.EditorClickListener
import app.remove.supererase.SuperEraseEditorViewModel
import app.remove.supererase.superEraseStateObserver
import app.ixvelio.ui.PadMode

class SuperEraseEditorFragment : Fragment() {
    private var _binding: FragmentSuperEraseEditorBinding? = null
    internal val binding: FragmentSuperEraseEditorBinding get() = requireNotNull(_binding)
    internal var popupWindow: PopupWindow? = null

    internal val editorViewModel by viewModel<SuperEraseEditorViewModel>()
    internal val argsLazy: EditorArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate rather than onViewCreated, so the scan runs once per fragment
        // instance and not again each time the view is recreated.
        val objectIndex = argsLazy.objectIndex
        editorViewModel.scanObjects(objectIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSuperEraseEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null

        // Dismissed here so no popup stays on screen once the view it was shown over is gone.
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnUndo.isEnabled = false
        binding.btnRedo.isEnabled = false

        binding.tvSave.setCounter(3)
        // The integer tells EditorClickListener which button it serves: 0 for back here, 1 for
        // remove below.
        binding.imgBack.setOnClickListener(EditorClickListener(this, 0))

        binding.bottomToolsView.apply {
            selectTool(PadMode.AUTO)
            isEnabled = false
            isClickable = false
            // Disabling the container does not disable its children, so each touchable descendant
            // is disabled too.
            touchables.forEach { v -> v.isEnabled = false }
        }

        binding.superEraseSwitchView.apply {
            setSuperEraseChecked(true)
            this.binding.actionSwitch.isClickable = false
        }

        binding.vRemove.apply {
            // Assigning PRO goes through RemoveObjectButton's setter, which restyles the button
            // and starts its spinning gradient.
            type = RemoveTier.PRO
            setOnClickListener(EditorClickListener(this@SuperEraseEditorFragment, 1))
        }

        binding.vSnapPad.apply {
            setCurrentTool(PadMode.AUTO)
            maskClickable = false
        }

        // Registered last, after every view is in its preset state.
        FragmentLifecycleCollector { superEraseStateObserver() }
    }

    companion object {
        const val initialValue = 0
    }
}
