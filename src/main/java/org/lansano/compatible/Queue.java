package org.lansano.compatible;

import java.util.LinkedList;

/**
 * A first in, first out queue: add() appends, remove() takes the oldest element.
 */
public class Queue extends LinkedList {
}
