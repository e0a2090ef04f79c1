/*
 * An empty class with no fields; only its type carries meaning.
 */
package com.pelritec.academy.been;

public class AddStudyEvent {

}
