/*
 * Turns logical keys into drawable resource IDs: product numbers, chat bubble side and pressed
 * state, dice and finger values, and cat emoticon keys. Each public method fills a name pattern
 * with String.format and passes the result to getDrawableId. That method looks the name up at
 * runtime in the app's own package, using the context from Contexts.
 */
package com.obvavex.base.components;

import android.content.Context;

import com.obvavex.base.library.Contexts;

public class DrawableProvider {


    private static final String FORMAT_PRODUCT = "ic_shop_product_%d";
    private static final String FORMAT_BUBBLE = "ic_shop_product_%d_%s";
    private static final String FORMAT_BUBBLE_PRESSED = "ic_shop_product_%d_%s_p";
    private static final String FORMAT_DEFAULT_BUBBLE = "ic_shop_product_%s_%s";
    private static final String FORMAT_DEFAULT_BUBBLE_PRESSED = "ic_shop_product_%s_%s_p";

    private static final String FORMAT_DICE = "ic_dice_%d";
    private static final String FORMAT_FINGER = "ic_finger_%d";


    private static final String FORMAT_EMOTICON_CAT = "emoticon_cat_%s";


    public static int getProductDrawableId(int identify){
        // Example: identify 5 gives the name ic_shop_product_5.
        return getDrawableId(String.format(FORMAT_PRODUCT, identify));
    }

    public static int getChatBubbleDrawableId(int identify, boolean isLeft, boolean isPress){
        // Example: identify 3, isLeft true and isPress true give ic_shop_product_3_left_p; with
        // isPress false the name is ic_shop_product_3_left.
        return getDrawableId(String.format(isPress?FORMAT_BUBBLE_PRESSED:FORMAT_BUBBLE,identify,isLeft?"left":"right"));
    }

    public static int getChatBubbleDefaultDrawableId(boolean isLeft,boolean isPress){
        // The default bubble always uses d2 where a number would go, so isLeft false and isPress
        // false give ic_shop_product_d2_right.
        return getDrawableId(String.format(isPress?FORMAT_DEFAULT_BUBBLE_PRESSED:FORMAT_DEFAULT_BUBBLE,"d2",isLeft?"left":"right"));
    }

    public static int getDiceDrawableId(int num){
        // Example: num 4 gives ic_dice_4.
        return getDrawableId(String.format(FORMAT_DICE,num));
    }

    public static int getFingerDrawableId(int num){
        return getDrawableId(String.format(FORMAT_FINGER,num));
    }

    public static int getEmoticonCatDrawableId(String key){
        return getDrawableId(String.format(FORMAT_EMOTICON_CAT,key));
    }

    private static int getDrawableId(String name){
        Context context = Contexts.getContext();
        // getIdentifier returns 0 when no drawable has that name, so an unknown key yields 0
        // instead of an exception.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static int getMipmapId(String name){
        // Same lookup as getDrawableId, but in the mipmap resource type.
        Context context = Contexts.getContext();
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }


}
