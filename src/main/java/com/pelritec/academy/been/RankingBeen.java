/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class RankingBeen implements Serializable {
}
