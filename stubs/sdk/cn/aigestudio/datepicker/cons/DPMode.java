// Stand-in for the aigestudio DatePicker's DPMode (a calendar view that can't be had here): pick one day or toggle several.
package cn.aigestudio.datepicker.cons;

/**
 * Lacks the library's NONE mode.
 */
public enum DPMode { SINGLE, MULTIPLE }
