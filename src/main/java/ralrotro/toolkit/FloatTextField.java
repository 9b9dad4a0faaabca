/*
 * Restricts a text field to signed decimal numbers that use a comma or a dot as separator. A
 * per-field keymap sends digits, minus, comma, dot and Enter to AddToTextAction, which inserts a
 * character only if it keeps the text well formed, and it swallows every other typed key. setText
 * rejects any string that Float cannot parse, and getValue converts the text back, reading a comma
 * as a dot.
 */
package ralrotro.toolkit;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/** Text field for input of floating point numbers only. 
 */
public class FloatTextField extends JTextField {

    /**
     * The other constructor builds the keymap and presets "0.0"; that text is then cleared, so the
     * field starts empty.
     */
    public FloatTextField(int length) {
        this(0.0f, length);
        setText("");
    }

    public FloatTextField(float number, int length) {      
        super(length);
        setValue(number);
        AddToTextAction ttfAct = new AddToTextAction(this);
         
        // Each field gets a child keymap of its current one, so the bindings added below sit on
        // top of the inherited ones.
        Keymap map = JTextComponent.addKeymap("FloatTextFieldKeyMap", getKeymap());
        // all other keys are ignored
        map.setDefaultAction(
            new AbstractAction() {
                public void actionPerformed(ActionEvent e) {}
            });
        for (int i = 0; i <= 9; i++) {
            map.addActionForKeyStroke
                (KeyStroke.getKeyStroke((""+i).charAt(0)),
                ttfAct);
        }
        map.addActionForKeyStroke (KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, 0), ttfAct);
        map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, 0), ttfAct);
        map.addActionForKeyStroke(KeyStroke.getKeyStroke(".".charAt(0)), ttfAct);
        // Enter arrives with the action command "\n", which AddToTextAction turns into a focus
        // move.
        map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ttfAct);
        setKeymap(map);
    }

    public void setValue(float d) {
        this.setText(d+"");
    }

    /**
     * Examples: "3,5" becomes "3.5" and gives 3.5, "" gives 0, and a lone "-" fails to parse and
     * also gives 0.
     */
    public float getValue() {
        try {
            String s = getText();
            s = s.replace(',','.');
            if (s.equals("")) {
                s = "0";
            }
            return new Float(s).floatValue();
        } catch (NumberFormatException nfe) {
            return 0.0f;
        }
    }

    public void setText(String s) {
        try {
            if (s == null || s.equals("")) {
                super.setText("");
            } else if (s.equals("-")) {
                super.setText("-");
            } else {
                // Parsed only as a check: an unparsable string throws before super.setText runs,
                // so both the text and the caret stay as they were. An empty string and a lone "-"
                // skip the check, so the field can be empty or can begin a negative number.
                new Float(s).floatValue();
                super.setText(s);
            }
            setCaretPosition(0);
         } catch (NumberFormatException nfe) {}
    }

    static class AddToTextAction extends AbstractAction {
        private final FloatTextField textField;

        AddToTextAction(FloatTextField textField) {
            this.textField = textField;
        }

        public void actionPerformed(ActionEvent e) {
            // Besides the rules below, a minus is refused when the text is exactly "0". For
            // example, typing "," into "12.5" is refused because a dot is already present.
            if (e.getActionCommand().equals("\n"))
            {
            	textField.transferFocus();
            }
            else
            if ((e.getActionCommand().equals("-")) ||
                (e.getActionCommand().equals(",")) ||
                (e.getActionCommand().equals("."))) {
                 // a minus sign is only accepted at the start and only once, a separator only once
                 if ((e.getActionCommand().equals("-") &&
                        (textField.getCaretPosition() != 0 || textField.getText().startsWith("-")) ||
                        (textField.getText().equals("0"))) &&
                        !e.getActionCommand().equals(",") &&
                        !e.getActionCommand().equals(".")) {
                } else
                if ((e.getActionCommand().equals(",") ||
                    e.getActionCommand().equals("."))
                    && ((textField.getText().lastIndexOf(',')!=-1)
                    || (textField.getText().lastIndexOf('.')!=-1))) {

                } else {
                    textField.replaceSelection(e.getActionCommand());
                }
            } else {
                // Digits are always inserted at the caret, and they replace any selected text.
                textField.replaceSelection(e.getActionCommand());
            }
        }
    }
}
