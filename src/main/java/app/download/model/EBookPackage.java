package app.download.model;

import com.torvador.modules.storefront.model.StorefrontEBookPackage;

import hk.c_2;

import java.util.ArrayList;

public class EBookPackage {

    @c_2("packageInfo")
    public StorefrontEBookPackage packageInfo;

    @c_2("ebooksData")
    private ArrayList<EBook> ebooks;


    /**
     * Returns the held list itself, so changes to it change this package.
     */
    public ArrayList<EBook> getEbooks() {
        return ebooks;
    }
}
