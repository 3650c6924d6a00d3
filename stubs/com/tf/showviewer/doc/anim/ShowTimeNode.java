// Stand-in for the showviewer p:timing model: one time node (its p:cTn attributes and conditions).
package com.tf.showviewer.doc.anim;

/**
 * A time node of a slide's p:timing tree. {@link #getName()} is the XML element's local name
 * ("par", "seq", "set", "anim", "animEffect", ...); the rest are the attributes and condition
 * lists of its p:cTn. Durations and delays are in ms, percentages in percent.
 */
public class ShowTimeNode {

	private final String name;
	private Long id;
	private String presetId;
	private Integer presetSubtype;
	private STTLTimeNodePresetClassType presetClass;
	private STTLTimeNodeType nodeType;
	private STTLTimeNodeFillType fill;
	private STTLTimeNodeRestartType restart;
	private AnimTime duration;
	private AnimTime beginTime;
	private AnimTime from;
	private AnimPercentage speed;
	private AnimPercentage acceleration;
	private AnimPercentage deceleration;
	private Boolean autoReverse;
	private String formula;
	private CTTLTimeConditionList startConditions;
	private CTTLTimeConditionList endConditions;

	public ShowTimeNode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The cTn id. */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPresetId() {
		return presetId;
	}

	public void setPresetId(String presetId) {
		this.presetId = presetId;
	}

	public Integer getPresetSubtype() {
		return presetSubtype;
	}

	public void setPresetSubtype(Integer presetSubtype) {
		this.presetSubtype = presetSubtype;
	}

	public STTLTimeNodePresetClassType getPresetClass() {
		return presetClass;
	}

	public void setPresetClass(STTLTimeNodePresetClassType presetClass) {
		this.presetClass = presetClass;
	}

	public STTLTimeNodeType getNodeType() {
		return nodeType;
	}

	public void setNodeType(STTLTimeNodeType nodeType) {
		this.nodeType = nodeType;
	}

	public STTLTimeNodeFillType getFill() {
		return fill;
	}

	public void setFill(STTLTimeNodeFillType fill) {
		this.fill = fill;
	}

	public STTLTimeNodeRestartType getRestart() {
		return restart;
	}

	public void setRestart(STTLTimeNodeRestartType restart) {
		this.restart = restart;
	}

	/** The dur attribute, null when absent. */
	public AnimTime getDuration() {
		return duration;
	}

	public void setDuration(AnimTime duration) {
		this.duration = duration;
	}

	public AnimTime getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(AnimTime beginTime) {
		this.beginTime = beginTime;
	}

	public AnimTime getFrom() {
		return from;
	}

	public void setFrom(AnimTime from) {
		this.from = from;
	}

	/** The spd attribute. */
	public AnimPercentage getSpeed() {
		return speed;
	}

	public void setSpeed(AnimPercentage speed) {
		this.speed = speed;
	}

	public AnimPercentage getAcceleration() {
		return acceleration;
	}

	public void setAcceleration(AnimPercentage acceleration) {
		this.acceleration = acceleration;
	}

	public AnimPercentage getDeceleration() {
		return deceleration;
	}

	public void setDeceleration(AnimPercentage deceleration) {
		this.deceleration = deceleration;
	}

	public Boolean getAutoReverse() {
		return autoReverse;
	}

	public void setAutoReverse(Boolean autoReverse) {
		this.autoReverse = autoReverse;
	}

	/** A formula curve "x,y;x,y;...", or null. */
	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	/** The stCondLst, or null. */
	public CTTLTimeConditionList getStartConditions() {
		return startConditions;
	}

	public void setStartConditions(CTTLTimeConditionList startConditions) {
		this.startConditions = startConditions;
	}

	/** The endCondLst, or null. */
	public CTTLTimeConditionList getEndConditions() {
		return endConditions;
	}

	public void setEndConditions(CTTLTimeConditionList endConditions) {
		this.endConditions = endConditions;
	}

	@Override
	public String toString() {
		return name + "[id=" + id + (nodeType != null ? ", " + nodeType.getXmlValue() : "")
				+ (presetClass != null ? ", " + presetClass.getXmlValue() + " " + presetId : "") + "]";
	}
}
