/*
 * Carries one water record as two strings for date and time, two glass counts and an id, each with
 * a plain getter and setter. Unset strings stay null and unset counts stay zero.
 */
package com.example.Utility;

	/**
	 * Plain holder for one record row; its id is filled in when today's list is read.
	 */
	public class  WaterRecords { 
		String date;
		String time;
		int totalNumberOfGlass;
		int totalNumberOfFilledGlass;
		/**
		 * Stays 0 for records built by the grouped query in getWaterRecordList, which never sets
		 * it.
		 */
		int id;
		
		public void setId(int id){
			this.id=id;
		}
		public int getId(){
			return id;
		}
		public void setDate(String date) {
			this.date = date;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setTotalNumberOfFilledGlass(int totalNumberOfFilledGlass) {
			this.totalNumberOfFilledGlass = totalNumberOfFilledGlass;
		}

		public void setTotalNumberOfGlass(int totalNumberOfGlass) {
			this.totalNumberOfGlass = totalNumberOfGlass;
		}

		public String getDate() {
			return date;
		}

		public String getTime() {
			return time;
		}

		public int getTotalNumberOfFilledGlass() {
			return totalNumberOfFilledGlass;
		}

		public int getTotalNumberOfGlass() {
			return totalNumberOfGlass;
		}

	}
