package com.example.Utility;

	/**
	 * Plain holder for one record row; position carries the row's id when today's list is read.
	 */
	public class  WaterRecords { 
		String date;
		String time;
		int totalNumberOfGlass;
		int totalNumberOfFilledGlass;
		int position;
		
		public void setPosition(int position){
			this.position=position;
		}
		public int getPosition(){
			return position;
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
