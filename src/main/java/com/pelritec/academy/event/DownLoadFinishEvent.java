/*
 * Empty marker class: it holds no data, and only its type can tell it apart.
 */
package com.pelritec.academy.event;

public class DownLoadFinishEvent {

}
