/*
 * Declares an entry-point class whose behaviour comes entirely from the inherited MainActivity.
 */
package com.lornevo.morgiana_full;

import com.amazoninapp.MainActivity;

public class Main extends MainActivity {

}
