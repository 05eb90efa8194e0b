/*
 * Declares an empty class whose main method only constructs one instance and discards it.
 */
package com.hr.qwjs;

public class ResultDisplay {

    public ResultDisplay() {
    }
    public static void main(String args[]) {
    	new ResultDisplay();
    }
}
