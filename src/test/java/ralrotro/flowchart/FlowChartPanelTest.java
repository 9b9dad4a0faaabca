/*
 * Builds a two-element flow chart over a FlowChartState and shows it in a frame, then checks typed
 * input, single steps, undo, reset and a full run. The statement adds its field's number to x, and
 * the condition compares x with its own field. Control goes from start to add, then to reached,
 * back to add on the no output, and out through the stop connection once x reaches the limit.
 * Steps, undo and reset go through Gui.edt, while the run is started on the test thread and
 * awaited with Gui.waitFor until isRunning turns false.
 */
package ralrotro.flowchart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ralrotro.Gui;

/**
 * A flow chart that adds the statement's number to x until x reaches the condition's number.
 */
public class FlowChartPanelTest {

    /**
     * Created inside the test's Gui.edt block and disposed in close after each test.
     */
    private JFrame frame;

    @AfterEach
    void close() {
        Gui.edt(() -> frame.dispose());
    }

    @Test
    void theChartRunsStepsUndoesAndResetsWithTypedNumbers() {
        FlowChartState state = new FlowChartState();
        state.setInt("x", 0);
        FlowChartPanel chart = new FlowChartPanel(state);
        Statement add = new Statement(chart, 50, 50, 200, 40, "x = x +", true) {
            public boolean evaluate() {
                state.setInt("x", state.getInt("x") + getTextFieldValue());
                return true;
            }
        };
        Condition reached = new Condition(chart, 50, 130, 200, 60, "x >=", true) {
            public boolean evaluate() {
                return state.getInt("x") >= getTextFieldValue();
            }
        };
        chart.addElement(add);
        chart.addElement(reached);
        chart.addStartConnection(add);
        chart.addConnection(add, reached);
        chart.addConnection(reached, Condition.OUTPUT_NO, add);
        chart.addStopConnection(reached);
        Gui.edt(() -> {
            frame = new JFrame();
            frame.getContentPane().add(chart);
            frame.setBounds(100, 100, 400, 300);
            frame.setVisible(true);
        });
        Gui.settle();
        // The fields are taken by child index: the test expects index 0 to be the statement's
        // field and 1 the condition's, in the order the elements were added.
        JTextField addField = (JTextField) chart.getComponent(0), limitField = (JTextField) chart.getComponent(1);
        Gui.edt(() -> add.setTextFieldValue(5));
        // typed into the condition's field: the letter is refused
        Gui.click(limitField, 5, 5);
        // Presses 1, A and 2; only the digits may land, so the field reads "12" and the value is
        // 12.
        for (int key : new int[] { KeyEvent.VK_1, KeyEvent.VK_A, KeyEvent.VK_2 }) {
            Gui.robot.keyPress(key);
            Gui.robot.keyRelease(key);
        }
        Gui.settle();
        assertEquals("12", limitField.getText());
        assertEquals(12, reached.getTextFieldValue());
        // A negative value set from code shows as "-3"; the limit is then put back to 12 for the
        // steps and the run.
        Gui.edt(() -> reached.setTextFieldValue(-3));
        assertEquals("-3", limitField.getText());
        Gui.edt(() -> reached.setTextFieldValue(12));

        // step by step: into the statement, x = 5, into the condition, back to the statement
        Gui.edt(() -> { chart.step(); chart.step(); });
        // After two steps x is 5 and after four it is 10, so the chart has looped once through the
        // condition's no output (5 < 12).
        assertEquals(5, state.getInt("x"));
        Gui.edt(() -> { chart.step(); chart.step(); });
        assertEquals(10, state.getInt("x"));
        // Undo takes back the last addition and restores 5; reset returns the chart to its start
        // before the run.
        Gui.edt(() -> chart.undo());
        assertEquals(5, state.getInt("x"));
        Gui.edt(() -> chart.reset());

        // a run goes on to the end: 5, 10, 15 reaches 12
        state.setInt("x", 0);
        // With 5 per pass, x goes 5, 10, 15, and 15 >= 12 leaves through the stop connection.
        chart.start();
        assertTrue(Gui.waitFor(() -> !chart.isRunning()));
        assertEquals(15, state.getInt("x"));
        // The statement's field still holds 5 after the run.
        assertEquals(5, add.getTextFieldValue());
    }
}
