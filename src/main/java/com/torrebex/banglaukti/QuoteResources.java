/*
 * Loads quote texts from 85 string-array resources, all at once when constructed, and exposes them
 * as one flat list plus a per-category size table. Categories are appended to quotes in the same
 * order their sizes are stored in counts, so category i occupies the slice that starts at the sum
 * of counts[0] through counts[i-1] and spans counts[i] entries. That order is set only by the
 * sequence of statements in the constructor, not by resource ids or variable names. iconIds is a
 * separate fixed table that the class holds alongside them.
 */
package com.torrebex.banglaukti;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

public final class QuoteResources {
    /**
     * Raw ArrayList holding the Strings of all 85 arrays back to back; callers must cast elements,
     * and after construction its size equals the sum of counts.
     */
    public final ArrayList quotes;
    // Number of quotes in each category, in the order the categories are added to quotes
    public final int[] counts;
    /**
     * Holds 56 resource ids, set at field initialisation before the constructor body runs; some
     * values repeat, for example 2131099705 at positions 3 and 39, so an id alone does not
     * identify a position.
     */
    public final int[] iconIds = {2131230971, 2131230925, 2131230982, 2131099705, 2131230992, 2131230932, 2131230993,
            2131099707, 2131230994, 2131230933, 2131230995, 2131099708, 2131230996, 2131230934, 2131230997, 2131099709,
            2131230998, 2131230935, 2131230972, 2131099710, 2131230973, 2131230936, 2131230974, 2131099711, 2131230975,
            2131230937, 2131230976, 2131099713, 2131230977, 2131230939, 2131230978, 2131099714, 2131230979, 2131230926,
            2131230980, 2131099706, 2131230981, 2131230927, 2131230983, 2131099705, 2131230984, 2131230928, 2131230985,
            2131099707, 2131230986, 2131230929, 2131230987, 2131099708, 2131230988, 2131230930, 2131230989, 2131099709,
            2131230990, 2131230931, 2131230991, 2131099710};

    /**
     * All work is done eagerly on the calling thread: every array is read from resources and every
     * element is appended to quotes before the constructor returns. A missing id makes
     * getStringArray throw Resources.NotFoundException, so construction fails as a whole and no
     * partial object is produced.
     */
    public QuoteResources(final Context context) {
        // Sized by hand to match the 85 arrays below; adding a category means growing this literal
        // too, or writing the new index throws ArrayIndexOutOfBoundsException.
        int[] counts = new int[85];
        // Each array is fetched through context.getResources() separately. The ids are not in
        // numeric order, and this declaration sequence mirrors the counts and addAll sequences
        // below entry for entry.
        final String[] anuchchedChinta = context.getResources().getStringArray(2130903078);
        final String[] baniSatti = context.getResources().getStringArray(2130903055);
        final String[] bibidhoVabna = context.getResources().getStringArray(2130903121);
        final String[] bicchedChinta = context.getResources().getStringArray(2130903041);
        final String[] characterFacts = context.getResources().getStringArray(2130903079);
        final String[] doyaBiloptoKore = context.getResources().getStringArray(2130903043);
        final String[] dukkhomoyiShopnoMilon = context.getResources().getStringArray(2130903086);
        final String[] emonkiVabnaO = context.getResources().getStringArray(2130903065);
        final String[] farumiSongrogoN = context.getResources().getStringArray(2130903092);
        final String[] favefullLobeong = context.getResources().getStringArray(2130903117);
        final String[] gaan = context.getResources().getStringArray(2130903112);
        final String[] hotasarSongoth = context.getResources().getStringArray(2130903095);
        final String[] ingitoKotha = context.getResources().getStringArray(2130903084);
        final String[] inspireCaption = context.getResources().getStringArray(2130903054);
        final String[] insultFacts = context.getResources().getStringArray(2130903118);
        final String[] jobSkadaRole = context.getResources().getStringArray(2130903127);
        final String[] jonmodineUktiOchilaObasthan = context.getResources().getStringArray(2130903113);
        final String[] jonosomakkhuTaLog = context.getResources().getStringArray(2130903071);
        final String[] kalBaikaDerMood = context.getResources().getStringArray(2130903087);
        final String[] kotaProtikrio = context.getResources().getStringArray(2130903111);
        final String[] loveQuotes = context.getResources().getStringArray(2130903067);
        final String[] modernMoyeder = context.getResources().getStringArray(2130903066);
        final String[] monerKottho = context.getResources().getStringArray(2130903051);
        final String[] moronFacts = context.getResources().getStringArray(2130903123);
        final String[] moyaDelivery = context.getResources().getStringArray(2130903124);
        final String[] onuvutir = context.getResources().getStringArray(2130903085);
        final String[] onyoRokom = context.getResources().getStringArray(2130903062);
        final String[] optimictNirash = context.getResources().getStringArray(2130903122);
        final String[] parflictHobe = context.getResources().getStringArray(2130903056);
        final String[] raageb = context.getResources().getStringArray(2130903076);
        final String[] raat = context.getResources().getStringArray(2130903058);
        final String[] raginiProbchona = context.getResources().getStringArray(2130903102);
        final String[] relationshipMood = context.getResources().getStringArray(2130903106);
        final String[] reliabilityFacts = context.getResources().getStringArray(2130903068);
        final String[] selfFacts = context.getResources().getStringArray(2130903119);
        final String[] shuchona = context.getResources().getStringArray(2130903045);
        final String[] tomiJokhonRomiON = context.getResources().getStringArray(2130903104);
        final String[] uktirBoyaN = context.getResources().getStringArray(2130903063);
        final String[] ushrikoMahatmo = context.getResources().getStringArray(2130903075);
        final String[] xoliderOhongkar = context.getResources().getStringArray(2130903105);
        // From here on the arrays no longer follow the alphabetical order of their variable names
        // that indices 0 to 39 keep; position in the list, not the name, fixes the category index,
        // so these lines must not be re-sorted.
        final String[] ugoIcchessuar = context.getResources().getStringArray(2130903048);
        final String[] phoDoEmonOStopno = context.getResources().getStringArray(2130903061);
        final String[] kontakAtmahotonNoN = context.getResources().getStringArray(2130903069);
        final String[] rongbowKobi = context.getResources().getStringArray(2130903097);
        final String[] hitobunda = context.getResources().getStringArray(2130903040);
        final String[] birechonOShasohas = context.getResources().getStringArray(2130903044);
        final String[] vabobihol = context.getResources().getStringArray(2130903050);
        final String[] klanti = context.getResources().getStringArray(2130903046);
        final String[] lojjadhim = context.getResources().getStringArray(2130903115);
        final String[] ovimani = context.getResources().getStringArray(2130903064);
        final String[] effeprimi = context.getResources().getStringArray(2130903077);
        final String[] abhiman = context.getResources().getStringArray(2130903116);
        final String[] bhalobasa = context.getResources().getStringArray(2130903128);
        final String[] morshikti = context.getResources().getStringArray(2130903096);
        final String[] HasarQuote = context.getResources().getStringArray(2130903080);
        final String[] shoyotan = context.getResources().getStringArray(2130903042);
        final String[] joktirKotha = context.getResources().getStringArray(2130903126);
        final String[] tumiMellowDramatic = context.getResources().getStringArray(2130903060);
        final String[] dhoka = context.getResources().getStringArray(2130903114);
        final String[] ektuHhoyo = context.getResources().getStringArray(2130903120);
        final String[] mukMillon = context.getResources().getStringArray(2130903082);
        final String[] notunAtGopon = context.getResources().getStringArray(2130903108);
        final String[] kobbaQuotes = context.getResources().getStringArray(2130903125);
        final String[] nongerMongsoLojjajonok = context.getResources().getStringArray(2130903103);
        final String[] leaveMe = context.getResources().getStringArray(2130903101);
        final String[] useQuotes = context.getResources().getStringArray(2130903072);
        final String[] dialogue = context.getResources().getStringArray(2130903091);
        final String[] utteriQuotes = context.getResources().getStringArray(2130903099);
        final String[] unmedQuotes = context.getResources().getStringArray(2130903094);
        final String[] hotashar = context.getResources().getStringArray(2130903093);
        final String[] krishanDashona = context.getResources().getStringArray(2130903047);
        final String[] tumiSeiManush = context.getResources().getStringArray(2130903053);
        final String[] amavossa = context.getResources().getStringArray(2130903057);
        final String[] ekkidi = context.getResources().getStringArray(2130903107);
        final String[] gottovyApademonkar = context.getResources().getStringArray(2130903070);
        final String[] skulQuotes = context.getResources().getStringArray(2130903110);
        final String[] modernOMoya = context.getResources().getStringArray(2130903074);
        final String[] kissaKobona = context.getResources().getStringArray(2130903073);
        final String[] ah = context.getResources().getStringArray(2130903081);
        final String[] notun = context.getResources().getStringArray(2130903089);
        final String[] nonky = context.getResources().getStringArray(2130903090);
        final String[] udvut = context.getResources().getStringArray(2130903088);
        final String[] chap = context.getResources().getStringArray(2130903083);
        final String[] ghurajinis = context.getResources().getStringArray(2130903109);
        // Last of the 85 arrays, one for each counts slot.
        final String[] ghura = context.getResources().getStringArray(2130903100);

        // Index i records the length of the i-th array in the same sequence used for quotes, so an
        // empty array stores 0 and its category covers an empty slice whose start equals the next
        // category's start. Example: if counts[0] is 10 and counts[1] is 7, category 1 spans
        // quotes positions 10 to 16 and category 2 starts at 17.
        counts[0] = anuchchedChinta.length;
        counts[1] = baniSatti.length;
        counts[2] = bibidhoVabna.length;
        counts[3] = bicchedChinta.length;
        counts[4] = characterFacts.length;
        counts[5] = doyaBiloptoKore.length;
        counts[6] = dukkhomoyiShopnoMilon.length;
        counts[7] = emonkiVabnaO.length;
        counts[8] = farumiSongrogoN.length;
        counts[9] = favefullLobeong.length;
        counts[10] = gaan.length;
        counts[11] = hotasarSongoth.length;
        counts[12] = ingitoKotha.length;
        counts[13] = inspireCaption.length;
        counts[14] = insultFacts.length;
        counts[15] = jobSkadaRole.length;
        counts[16] = jonmodineUktiOchilaObasthan.length;
        counts[17] = jonosomakkhuTaLog.length;
        counts[18] = kalBaikaDerMood.length;
        counts[19] = kotaProtikrio.length;
        counts[20] = loveQuotes.length;
        counts[21] = modernMoyeder.length;
        counts[22] = monerKottho.length;
        counts[23] = moronFacts.length;
        counts[24] = moyaDelivery.length;
        counts[25] = onuvutir.length;
        counts[26] = onyoRokom.length;
        counts[27] = optimictNirash.length;
        counts[28] = parflictHobe.length;
        counts[29] = raageb.length;
        counts[30] = raat.length;
        counts[31] = raginiProbchona.length;
        counts[32] = relationshipMood.length;
        counts[33] = reliabilityFacts.length;
        counts[34] = selfFacts.length;
        counts[35] = shuchona.length;
        counts[36] = tomiJokhonRomiON.length;
        counts[37] = uktirBoyaN.length;
        counts[38] = ushrikoMahatmo.length;
        counts[39] = xoliderOhongkar.length;
        // Index 40 holds ugoIcchessuar, the same array appended at position 40 of the addAll
        // sequence; the two sequences must stay aligned.
        counts[40] = ugoIcchessuar.length;
        counts[41] = phoDoEmonOStopno.length;
        counts[42] = kontakAtmahotonNoN.length;
        counts[43] = rongbowKobi.length;
        counts[44] = hitobunda.length;
        counts[45] = birechonOShasohas.length;
        counts[46] = vabobihol.length;
        counts[47] = klanti.length;
        counts[48] = lojjadhim.length;
        counts[49] = ovimani.length;
        counts[50] = effeprimi.length;
        counts[51] = abhiman.length;
        counts[52] = bhalobasa.length;
        counts[53] = morshikti.length;
        counts[54] = HasarQuote.length;
        counts[55] = shoyotan.length;
        counts[56] = joktirKotha.length;
        counts[57] = tumiMellowDramatic.length;
        counts[58] = dhoka.length;
        counts[59] = ektuHhoyo.length;
        counts[60] = mukMillon.length;
        counts[61] = notunAtGopon.length;
        counts[62] = kobbaQuotes.length;
        counts[63] = nongerMongsoLojjajonok.length;
        counts[64] = leaveMe.length;
        counts[65] = useQuotes.length;
        counts[66] = dialogue.length;
        counts[67] = utteriQuotes.length;
        counts[68] = unmedQuotes.length;
        counts[69] = hotashar.length;
        counts[70] = krishanDashona.length;
        counts[71] = tumiSeiManush.length;
        counts[72] = amavossa.length;
        counts[73] = ekkidi.length;
        counts[74] = gottovyApademonkar.length;
        counts[75] = skulQuotes.length;
        counts[76] = modernOMoya.length;
        counts[77] = kissaKobona.length;
        counts[78] = ah.length;
        counts[79] = notun.length;
        counts[80] = nonky.length;
        counts[81] = udvut.length;
        counts[82] = chap.length;
        counts[83] = ghurajinis.length;
        // counts[84] is the last slot the 85-element array allows, so every slot is written and
        // holds 0 only when its array is empty.
        counts[84] = ghura.length;

        // Built in a local and stored once because the field is final; the field refers to that
        // same array object, and since arrays stay writable, a caller that writes into counts
        // changes it for every other reader.
        this.counts = counts;

        // Assigned before it is filled, so the final field refers to the same list the following
        // calls grow.
        this.quotes = new ArrayList();
        // Collections.addAll appends every element of each array in array order and keeps
        // duplicates; a string present in two categories therefore occurs twice in quotes, once
        // inside each category's slice.
        Collections.addAll(quotes, anuchchedChinta);
        Collections.addAll(quotes, baniSatti);
        Collections.addAll(quotes, bibidhoVabna);
        Collections.addAll(quotes, bicchedChinta);
        Collections.addAll(quotes, characterFacts);
        Collections.addAll(quotes, doyaBiloptoKore);
        Collections.addAll(quotes, dukkhomoyiShopnoMilon);
        Collections.addAll(quotes, emonkiVabnaO);
        Collections.addAll(quotes, farumiSongrogoN);
        Collections.addAll(quotes, favefullLobeong);
        Collections.addAll(quotes, gaan);
        Collections.addAll(quotes, hotasarSongoth);
        Collections.addAll(quotes, ingitoKotha);
        Collections.addAll(quotes, inspireCaption);
        Collections.addAll(quotes, insultFacts);
        Collections.addAll(quotes, jobSkadaRole);
        Collections.addAll(quotes, jonmodineUktiOchilaObasthan);
        Collections.addAll(quotes, jonosomakkhuTaLog);
        Collections.addAll(quotes, kalBaikaDerMood);
        Collections.addAll(quotes, kotaProtikrio);
        Collections.addAll(quotes, loveQuotes);
        Collections.addAll(quotes, modernMoyeder);
        Collections.addAll(quotes, monerKottho);
        Collections.addAll(quotes, moronFacts);
        Collections.addAll(quotes, moyaDelivery);
        Collections.addAll(quotes, onuvutir);
        Collections.addAll(quotes, onyoRokom);
        Collections.addAll(quotes, optimictNirash);
        Collections.addAll(quotes, parflictHobe);
        Collections.addAll(quotes, raageb);
        Collections.addAll(quotes, raat);
        Collections.addAll(quotes, raginiProbchona);
        Collections.addAll(quotes, relationshipMood);
        Collections.addAll(quotes, reliabilityFacts);
        Collections.addAll(quotes, selfFacts);
        Collections.addAll(quotes, shuchona);
        Collections.addAll(quotes, tomiJokhonRomiON);
        Collections.addAll(quotes, uktirBoyaN);
        Collections.addAll(quotes, ushrikoMahatmo);
        Collections.addAll(quotes, xoliderOhongkar);
        // Position 40 in this sequence, matching counts[40]; moving, removing or inserting a line
        // here without the same change in counts shifts every later category's slice.
        Collections.addAll(quotes, ugoIcchessuar);
        Collections.addAll(quotes, phoDoEmonOStopno);
        Collections.addAll(quotes, kontakAtmahotonNoN);
        Collections.addAll(quotes, rongbowKobi);
        Collections.addAll(quotes, hitobunda);
        Collections.addAll(quotes, birechonOShasohas);
        Collections.addAll(quotes, vabobihol);
        Collections.addAll(quotes, klanti);
        Collections.addAll(quotes, lojjadhim);
        Collections.addAll(quotes, ovimani);
        Collections.addAll(quotes, effeprimi);
        Collections.addAll(quotes, abhiman);
        Collections.addAll(quotes, bhalobasa);
        Collections.addAll(quotes, morshikti);
        Collections.addAll(quotes, HasarQuote);
        Collections.addAll(quotes, shoyotan);
        Collections.addAll(quotes, joktirKotha);
        Collections.addAll(quotes, tumiMellowDramatic);
        Collections.addAll(quotes, dhoka);
        Collections.addAll(quotes, ektuHhoyo);
        Collections.addAll(quotes, mukMillon);
        Collections.addAll(quotes, notunAtGopon);
        Collections.addAll(quotes, kobbaQuotes);
        Collections.addAll(quotes, nongerMongsoLojjajonok);
        Collections.addAll(quotes, leaveMe);
        Collections.addAll(quotes, useQuotes);
        Collections.addAll(quotes, dialogue);
        Collections.addAll(quotes, utteriQuotes);
        Collections.addAll(quotes, unmedQuotes);
        Collections.addAll(quotes, hotashar);
        Collections.addAll(quotes, krishanDashona);
        Collections.addAll(quotes, tumiSeiManush);
        Collections.addAll(quotes, amavossa);
        Collections.addAll(quotes, ekkidi);
        Collections.addAll(quotes, gottovyApademonkar);
        Collections.addAll(quotes, skulQuotes);
        Collections.addAll(quotes, modernOMoya);
        Collections.addAll(quotes, kissaKobona);
        Collections.addAll(quotes, ah);
        Collections.addAll(quotes, notun);
        Collections.addAll(quotes, nonky);
        Collections.addAll(quotes, udvut);
        Collections.addAll(quotes, chap);
        Collections.addAll(quotes, ghurajinis);
        // Appended last, so its slice runs up to the end of quotes.
        Collections.addAll(quotes, ghura);
    }
}
