/*
 * A player's run entry with name, label, score and distance. Setters return this so calls can be
 * chained, as create does.
 */
package com.game.ahigo.adventure.support;

import com.belvolix.game.fw.util.Counter;

public class RunRecord {
	/**
	 * Static and not final, so setMaxNameLength changes the limit for every record. setName
	 * truncates to this limit, but fill stores the name unchanged.
	 */
	private static int MAX_NAME_LENGTH = 30;
	private String name;
	private String label;
	private long distance;
	private Counter scoreCounter = new Counter();
	private boolean newRecord = false;
	
	private RunRecord() {}
	
	public RunRecord setName(String name) {
		if (name.length() > MAX_NAME_LENGTH) {
			this.name = name.substring(0, MAX_NAME_LENGTH);
		} else {
			this.name = name;
		}
		return this;
	}
	
	public String getName() {
		return name;
	}
	
	public String getLabel() {return label;}
	
	public void setLabel(String label) {this.label = label;}
	
	/**
	 * Needs a non-null name. For "Ann Marie" with limit 5, the text up to the first space gives
	 * "Ann". For "Alexander" with limit 4, there is no space, so the result is "Alex". For
	 * "Maximilian Doe" with limit 5, the first word "Maximilian" is cut to "Maxim".
	 */
	public String getShortName(int limit) {
		String shortName = name.length() <= limit
				? name
				: name.indexOf(" ") > 0
						? name.substring(0, name.indexOf(" "))
						: name.substring(0, limit);
		if (shortName.length() > limit) {
			shortName = shortName.substring(0, limit);
		}
		return shortName;
	}
	
	public RunRecord setScore(long score) {
		scoreCounter.setValue(score);
		return this;
	}
	
	public long getScore() {
		return scoreCounter.getValue();
	}
	
	public RunRecord setDistance(long distance) {
		this.distance = distance;
		return this;
	}
	
	public long getDistance(){return distance;}
	
	public RunRecord setNewRecord(boolean newRecord) {
		this.newRecord = newRecord;
		return this;
	}
	
	public boolean isNewRecord() {
		return newRecord;
	}
	
	public void setMaxNameLength(int length) {
		MAX_NAME_LENGTH = length;
	}
	
	public void fill(String name, String label, long score, long distance, boolean newRecord) {
		this.name = name;
		this.scoreCounter.setValue(score);
		this.distance = distance;
		this.newRecord = newRecord;
		this.label = label;
	}
	
	public static RunRecord create(String name, String label, long score, long distance) {
		RunRecord record = new RunRecord();
		record.setLabel(label);
		record.setName(name);
		record.setScore(score);
		record.setDistance(distance);
		return record;
	}
	
	public static RunRecord createEmpty() {
		return new RunRecord();
	}
}
