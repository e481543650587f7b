/*
 * Replacement for the swipe selector's item, whose library isn't served: a value with the title,
 * description and image that the selector shows for it.
 */
package com.roughike.swipeselector;

public class SwipeItem {

    public Object value;
    public String title;
    public String description;
    public int image;

    public SwipeItem(Object value, String title, String description, int image) {
        this.value = value;
        this.title = title;
        this.description = description;
        this.image = image;
    }
}
