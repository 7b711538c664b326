/*
 * Lists the two states a game can be in, WAITING and INGAME.
 */
package com.valvotix.kitpvp.enums;

public enum GameStatus {
	
	WAITING,
	INGAME;

}
