/*
 * Records which component each SingleComponentContainer is expected to hold and checks the actual
 * contents against it. add stores the expectations, and updateResults compares each container's
 * current component by identity and classifies it as EMPTY, CORRECT or FAILED. The query methods
 * read only those stored results, so updateResults must run after the containers change.
 */
package ralrotro.test;

import ralrotro.dnd.SingleComponentContainer;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;

public class SingleComponentContainersTest {

	public static final Integer EMPTY= new Integer(0);
	public static final Integer CORRECT = new Integer(1);
	public static final Integer FAILED = new Integer(2);
	
	private Hashtable containers;
	private Hashtable results;

	public SingleComponentContainersTest() {
		containers = new Hashtable();
		results = new Hashtable();
	}
	
	/**
	 * A later call for the same container replaces its expected component; component must not be
	 * null, as Hashtable rejects null values.
	 */
	public void add(SingleComponentContainer container, Component component) {
		containers.put(container,component);
	}

	public void updateResults() {
		Enumeration containerEnum = containers.keys();
		while (containerEnum.hasMoreElements()) {
			SingleComponentContainer container = (SingleComponentContainer) containerEnum.nextElement();
			Component component = container.getComponent();
			if(component == null) {
				results.put(container,EMPTY);
			} else if(component == containers.get(container)) {
				results.put(container,CORRECT);
			} else {
				results.put(container,FAILED);
			}
		}
	}
	
	/**
	 * Returns null for containers that updateResults has not classified yet.
	 */
	public Integer getResult(SingleComponentContainer container) {
		if (results.containsKey(container)) {
			return (Integer) results.get(container);
		} else {
			return null;
		}
	}
	
	/**
	 * == works because results holds the shared constant instances; with no results at all this
	 * returns true.
	 */
	public boolean allCorrect() {
		boolean result=true;
		Enumeration resultsEnum = results.keys();
		while(resultsEnum.hasMoreElements()) {
			result = (results.get(resultsEnum.nextElement())==CORRECT) && result;
		}
		return result;
	}

	public boolean allNotEmpty() {
		boolean result=true;
		Enumeration resultsEnum = results.keys();
		while(resultsEnum.hasMoreElements()) {
			result = (results.get(resultsEnum.nextElement())!=EMPTY) && result;
		}
		return result;
	}

}
