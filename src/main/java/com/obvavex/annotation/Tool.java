/*
 * Deletes listed PNG files from every subdirectory of ./libBase/src/assets/frame, resolved against
 * the directory the program is run from. main builds the name list, walks one level of
 * subdirectories, and deletes any regular file whose name ends in .png and appears in the list,
 * printing each directory name and each deleted name.
 */
package com.obvavex.annotation;

import java.io.File;
import java.util.Arrays;
import java.util.List;

class Tool {
    public static void main(String[] args) {
        // Splitting on newline keeps the blank separator lines as empty strings, but they never
        // match a file because empty names are skipped below.
        List<String> list = Arrays.asList(
                "home_card_rank_2.png\nhome_card_rank_6.png\nhome_card_rank_11.png\nhome_card_rank_16.png\nhome_card_rank_21.png\nhome_card_rank_26.png\nhome_card_rank_31.png\nhome_card_rank_32.png\nhome_card_rank_37.png\n\nhome_card_party_4.png\nhome_card_party_34.png\nhome_card_party_66.png\nhome_card_party_96.png\nhome_card_party_129.png\nhome_card_party_159.png\n\nhome_card_family_4.png\nhome_card_family_34.png\nhome_card_family_66.png\nhome_card_family_96.png\nhome_card_family_129.png\nhome_card_family_159.png"
                        .split("\n")
        );
        // listFiles returns null when the path is missing or is not a directory, so the program
        // then prints nothing.
        File[] files = new File("./libBase/src/assets/frame").listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File dir = files[i];
                if (dir.isDirectory()) {
                    System.out.println("\n目录：" + dir.getName());
                    File[] pics = dir.listFiles();
                    if (pics != null) {
                        for (int j = 0; j < pics.length; j++) {
                            File file = pics[j];
                            String name = file.getName();
                            if (file.isFile() && !name.isEmpty() && name.endsWith(".png")) {
                                if (list.contains(name)) {
                                    System.out.println("删除 " + file.getName());
                                    file.delete();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
