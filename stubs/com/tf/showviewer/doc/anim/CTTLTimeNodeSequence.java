// Stand-in for the showviewer p:timing model: a sequence container (p:seq) with next/previous conditions.
package com.tf.showviewer.doc.anim;

public class CTTLTimeNodeSequence extends ShowTimeContainerNode {

	private CTTLTimeConditionList nextConditions;
	private CTTLTimeConditionList previousConditions;
	private STTLNextActionType nextAction;
	private STTLPreviousActionType previousAction;

	public CTTLTimeNodeSequence() {
		super("seq");
	}

	/** The nextCondLst, or null. */
	public CTTLTimeConditionList getNextConditions() {
		return nextConditions;
	}

	public void setNextConditions(CTTLTimeConditionList nextConditions) {
		this.nextConditions = nextConditions;
	}

	/** The prevCondLst, or null. */
	public CTTLTimeConditionList getPreviousConditions() {
		return previousConditions;
	}

	public void setPreviousConditions(CTTLTimeConditionList previousConditions) {
		this.previousConditions = previousConditions;
	}

	/** The nextAc attribute, null when absent. */
	public STTLNextActionType getNextAction() {
		return nextAction;
	}

	public void setNextAction(STTLNextActionType nextAction) {
		this.nextAction = nextAction;
	}

	/** The prevAc attribute, null when absent. */
	public STTLPreviousActionType getPreviousAction() {
		return previousAction;
	}

	public void setPreviousAction(STTLPreviousActionType previousAction) {
		this.previousAction = previousAction;
	}
}
