/*
 * Holds one bookable station for map navigation as plain strings: its number, name, address, two
 * pairs of counts, map coordinates, distance and a status code. Getters and setters give field
 * access. The Parcelable methods flatten the object into a Parcel so it can pass between
 * components, for example as an Intent extra, and CREATOR rebuilds it by reading the strings back
 * in the order they were written.
 */
package com.framework.baidumap;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointNavigation implements Parcelable{
	private String  stationNo;        //预约点编号
	private String  stationName;      //预约点名称
	private String  stationAddr;      //预约点地址
	private String  equipNum1;        //预约电桩数量1
	private String  freeCount1;       //空闲数量1
	private String  equipNum2;        //预约电桩数量2
	private String  freeCount2;       //空闲数量2
	/**
	 * The coordinates are kept as text, and nothing in this class parses or validates them.
	 */
	private String  longItude;        //地图x坐标
	private String  latItude;         //地图y坐标
	private String    shortDistance;  //距离最短
	private String statusCode;//预约状态码
	
	public String getStationNo() {
		return stationNo;
	}
	public void setStationNo(String stationNo) {
		this.stationNo = stationNo;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	public String getStationAddr() {
		return stationAddr;
	}
	public void setStationAddr(String stationAddr) {
		this.stationAddr = stationAddr;
	}
	public String getEquipNum1() {
		return equipNum1;
	}
	public void setEquipNum1(String equipNum1) {
		this.equipNum1 = equipNum1;
	}
	public String getFreeCount1() {
		return freeCount1;
	}
	public void setFreeCount1(String freeCount1) {
		this.freeCount1 = freeCount1;
	}
	public String getEquipNum2() {
		return equipNum2;
	}
	public void setEquipNum2(String equipNum2) {
		this.equipNum2 = equipNum2;
	}
	public String getFreeCount2() {
		return freeCount2;
	}
	public void setFreeCount2(String freeCount2) {
		this.freeCount2 = freeCount2;
	}
	public String getLongItude() {
		return longItude;
	}
	public void setLongItude(String longItude) {
		this.longItude = longItude;
	}
	public String getLatItude() {
		return latItude;
	}
	public void setLatItude(String latItude) {
		this.latItude = latItude;
	}
	public String getShortDistance() {
		return shortDistance;
	}
	public void setShortDistance(String shortDistance) {
		this.shortDistance = shortDistance;
	}
	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the format: createFromParcel reads by position, so adding, removing
		// or reordering a write needs the same change in the reader, or every later field lands in
		// the wrong property.
		dest.writeString(getStationNo());
		dest.writeString(getStationName());
		dest.writeString(getStationAddr());
		dest.writeString(getEquipNum1());
		dest.writeString(getFreeCount1());
		dest.writeString(getEquipNum2());
		dest.writeString(getFreeCount2());
		dest.writeString(getLongItude());
		dest.writeString(getLatItude());
		dest.writeString(getShortDistance());
	}
	/**
	 * Android looks this up by the exact public static name CREATOR, so it cannot be renamed or
	 * made private.
	 */
	public static final Parcelable.Creator<AppointNavigation> CREATOR = new Parcelable.Creator<AppointNavigation>() {
		@Override
		public AppointNavigation createFromParcel(Parcel source) {
			// The object is built with the no-argument constructor and filled through setters, so
			// any field not read from the parcel keeps its default of null.
			AppointNavigation appointNavigation = new AppointNavigation();
			appointNavigation.setStationNo(source.readString());
			appointNavigation.setStationName(source.readString());
			appointNavigation.setStationAddr(source.readString());
			appointNavigation.setEquipNum1(source.readString());
			appointNavigation.setFreeCount1(source.readString());
			appointNavigation.setEquipNum2(source.readString());
			appointNavigation.setFreeCount2(source.readString());
			appointNavigation.setLongItude(source.readString());
			appointNavigation.setLatItude(source.readString());
			appointNavigation.setShortDistance(source.readString());
			return appointNavigation;
		}
		@Override
		public AppointNavigation[] newArray(int size) {
			// Returns an array of nulls of the requested size, used when a typed array of these
			// objects is unparcelled.
			return new AppointNavigation[size];
		}
	};
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
}
