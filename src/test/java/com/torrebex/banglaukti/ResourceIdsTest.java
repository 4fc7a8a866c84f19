/*
 * Robolectric checks on the packaged resources. One test scans the app's Java sources for resource
 * ids written as decimal literals and asks the resource table whether each names the type its type
 * byte gives. The other checks that the category string arrays line up.
 */
package com.torrebex.banglaukti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Every resource id that the code writes as a number names a resource of the type that its type byte gives. */
    @Test
    public void numericIdsInTheCodeResolveToTheirType() throws IOException {
        // Maps a type byte, bits 16 to 23 of an id, to the type name the resource table must
        // report for it.
        Map<Integer, String> types = Map.of(0x03, "array", 0x06, "color", 0x08, "drawable", 0x0a, "id",
                0x0d, "layout", 0x12, "raw", 0x13, "string");
        Map<Integer, String> found = new TreeMap<>();
        // Ten-digit decimal numbers beginning with 21, bounded by word breaks, are taken as
        // resource ids.
        Pattern literal = Pattern.compile("\\b(21[0-9]{8})\\b");
        // The source path is relative to the working directory, so the test must run from the
        // module folder; try-with-resources closes the walk stream.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                // Each match is keyed by its value in a TreeMap, so a repeated id keeps only the
                // last file name seen and ids are checked in ascending order.
                Matcher m = literal.matcher(Files.readString(f));
                while (m.find()) found.put(Integer.parseInt(m.group(1)), f.getFileName().toString());
            }
        }
        // Requiring more than 300 distinct ids makes a wrong source path or a broken pattern fail
        // here instead of passing with nothing checked.
        assertTrue(found.size() > 300);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Map.Entry<Integer, String> e : found.entrySet()) {
            int id = e.getKey();
            String type = types.get((id >> 16) & 0xff);
            if (type == null) continue; // attr ids: aapt v1 keeps attr as type 1, see README
            // The message names the file and the id, and getResourceTypeName must return the same
            // type name as the map.
            assertEquals(e.getValue() + " uses " + id, type, res.getResourceTypeName(id));
        }
    }

    @Test
    public void categoryArraysAgreeWithTheQuoteArrays() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The categories array must hold 85 names, and each of the three other category arrays
        // must equal it entry for entry, in order.
        String[] names = res.getStringArray(R.array.categories);
        assertEquals(85, names.length);
        for (int array : new int[]{R.array.categoryName, R.array.categoryTxt, R.array.quoteCategory}) {
            assertEquals(java.util.Arrays.asList(names), java.util.Arrays.asList(res.getStringArray(array)));
        }
        // The array at this numeric id must start with the Bengali digit zero, and bengaliNumber
        // must hold ten entries.
        assertEquals("০", res.getStringArray(2130903049)[0]);
        assertEquals(10, res.getStringArray(R.array.bengaliNumber).length);
    }
}
