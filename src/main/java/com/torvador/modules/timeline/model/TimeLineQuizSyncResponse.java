/*
 * Reads a response's "data" array as QuizState entries, each holding a mapping id, test state,
 * package id and the coins earned, on top of the shared response metadata.
 */
package com.torvador.modules.timeline.model;

import com.torvador.modules.basecomponent.ResponseMetadata;

import quiz.QuizCoins;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeLineQuizSyncResponse extends ResponseMetadata {
	@SerializedName("data")
	private List<QuizState> list;

	@Override
	public String toString() {
		StringBuilder dataBuilder = new StringBuilder();
		// Entries are concatenated with no separator, each through QuizState.toString.
		for (QuizState quizState : list) {
			dataBuilder.append(quizState);
		}
		return dataBuilder.toString();
	}

	public List<QuizState> getList() {
		return list;
	}

	/**
	 * Declared as an inner class, so each QuizState belongs to an enclosing response instance.
	 */
	public class QuizState {
		@SerializedName("mappingId")
		public int mappingId;

		@SerializedName("testState")
		public String testState;

		@SerializedName("packageId")
		public int packageId;

		@SerializedName("earnedCoinInfo")
		private QuizCoins earnedCoinInfo;

		public QuizCoins getEarnedCoinInfo() {
			return earnedCoinInfo;
		}

		public int getMappingId() {
			return mappingId;
		}

		public String getTestState() {
			return testState;
		}

		@Override
		public String toString() {
			return "QuizState{" +
					"mapping id=" + mappingId +
					", test state = " + testState +
					"earnedCoinInfo = " + earnedCoinInfo +
					"}";
		}
	}

}
