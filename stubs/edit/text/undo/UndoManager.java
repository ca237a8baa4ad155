// Stand-in for the outside undo helper edit.text.undo.UndoManager, which can't be had: a small
// working replacement with the members Text_Edit calls.
package edit.text.undo;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every change of an editor's text as one step that undo() and redo() walk back and forth.
 */
public class UndoManager {

    private static class Step {
        final int start;
        final String removed;
        final String added;

        Step(int start, String removed, String added) {
            this.start = start;
            this.removed = removed;
            this.added = added;
        }
    }

    private final EditText editor;
    private final List<Step> steps = new ArrayList<>();
    /** The steps before this index are done; those from it on can be redone. */
    private int done = 0;
    /** Set while this class changes the text itself, so that change is not a step. */
    private boolean applying = false;

    public UndoManager(EditText editor) {
        this.editor = editor;
        editor.addTextChangedListener(new TextWatcher() {
            private String removed;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                removed = s.subSequence(start, start + count).toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (applying) {
                    return;
                }
                steps.subList(done, steps.size()).clear();
                steps.add(new Step(start, removed, s.subSequence(start, start + count).toString()));
                done = steps.size();
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Puts text in the editor as its starting point, not as a step. */
    public void load(CharSequence text) {
        applying = true;
        editor.setText(text);
        applying = false;
        steps.clear();
        done = 0;
    }

    public void undo() {
        if (done > 0) {
            Step step = steps.get(--done);
            apply(step.start, step.added, step.removed);
        }
    }

    public void redo() {
        if (done < steps.size()) {
            Step step = steps.get(done++);
            apply(step.start, step.removed, step.added);
        }
    }

    private void apply(int start, String from, String to) {
        Editable text = editor.getText();
        applying = true;
        text.replace(start, start + from.length(), to);
        applying = false;
        Selection.setSelection(text, start + to.length());
    }
}
