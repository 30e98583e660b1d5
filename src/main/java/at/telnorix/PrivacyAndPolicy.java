/*
 * Shows the app's terms of service and privacy policy as plain text. onCreate inflates the layout,
 * finds one TextView in it and sets that view's text to a single long string built in code.
 * Nothing is loaded from resources, files or the network, and the activity does nothing else, so
 * changing the wording means editing the literal here.
 */
package at.telnorix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Page shows privacy policy
 */
public class PrivacyAndPolicy extends AppCompatActivity {

    /**
     * Set once in onCreate after the layout is inflated; nothing else in this class reads it.
     */
    private TextView privacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call runs first so the activity is initialised before its layout is set.
        super.onCreate(savedInstanceState);
        // Inflates the layout that must contain the view with id policy, which the lookup below
        // depends on.
        setContentView(R.layout.activity_privacy_and_policy);
        // Runs after setContentView because findViewById returns null before the layout is
        // inflated, and the setText call below would then throw a NullPointerException. The cast
        // is needed because the lookup returns a plain View here.
        privacyPolicy = (TextView)findViewById(R.id.policy);
        // The policy is one expression of adjacent string literals joined with +, which the
        // compiler folds into a single constant, so no string building happens at run time. The
        // literals are split at arbitrary points, often mid-word (for example "electroni" followed
        // by "c devices"). When editing, keep the end of one piece and the start of the next
        // together, or words will break or merge. A double newline separates the title, the date
        // line and the introductory paragraphs, and a single newline separates each numbered
        // heading, clause and lettered item. No markup is used, so the TextView shows the text
        // exactly as written, and the closing double newline leaves blank space after the last
        // clause.
        privacyPolicy.setText("Terms of Service and Privacy Policy" +
                "\n\n" +
                "Last updated June 17, 2016" +
                "\n\n" +
                "This End User License Agreement (the “Agreement”) is between you and us, Sample Person (Sample Studio)" +
                " and governs your use of the application called “SongBerry” made available for use on smartphones and other electroni" +
                "c devices (the “App”). " +
                "\n\n" +
                "This Agreement governs your use of the App including any updates to, or supplements or replacements for, the App, unless" +
                " separate terms accompany such updates, supplements or replacements, in which case the separate terms will apply. To use th" +
                "e App, you must accept this Agreement, so please read it carefully. " +
                "\n\n" +
                "1 LICENSE TO USE THE APP" +
                "\n" +
                "1.1 We grant you a limited, non-exclusive, non-transferrable, revocable license to use the App for your personal, non-commer" +
                "cial purposes. You may only use the App on a device that you own or control and that is permitted by any applicable usage rul" +
                "es applied by your device’s manufacturer or by the marketplace at which we have made the App available. Any use of the App in" +
                " any other manner, including, without limitation, resale, transfer, modification or distribution of the App or text, picture" +
                "s, music, video, data and other content associated with the App is prohibited." +
                "\n" +
                "1.2 Except for your data (see section 3), we or our licensors own the intellectual property rights of the App and of the conte" +
                "nt of the App. Your right to such intellectual property right is limited to what is expressly stated in this Agreement." +
                "\n" +
                "1.3 This Agreement is concluded only between you and us and not with your device’s manufacturer or by the marketplace at which" +
                " we have made the App available. Subject to the terms of this Agreement, we are responsible for the App and the content there" +
                "of, and not such third parties." +
                "\n" +
                "2 ACCEPTABLE USE" +
                "\n" +
                "2.1 You must not use the App in any way that causes, or may cause, damage to the App or impairment of the availability or acc" +
                "essibility of the App; or in any way which is unlawful, illegal, fraudulent or harmful (including any manner that harasses, a" +
                "buses, stalks, threatens, defames or otherwise infringes or violates the rights of any other party)." +
                "\n" +
                "2.2 You must not use the App to copy, store, host, transmit, send, use, publish or distribute any content which consists of (o" +
                "r is linked to) spyware, computer virus, trojan horse, worm, keystroke logger, rootkit or other malicious computer software." +
                "\n" +
                "2.3 You must not conduct any systematic or automated data collection activities (including, without limitation, scraping, da" +
                "ta mining, data extraction, data harvesting and data traffic sniffing) on or in relation to the App." +
                "\n" +
                "2.4 With regard to the competitive functions of the App, you must not use the App in any way that could be deemed dishonest o" +
                "r unfair in order to gain an advantage over other users." +
                "\n" +
                "2.5 You represent and warrant that you are not located in a country that is subject to a U.S. Government embargo, or that has" +
                " been designated by the U.S. Government as a “terrorist supporting” country; and that you are not listed on any U.S. Governme" +
                "nt list of prohibited or restricted parties." +
                "\n" +
                "3 YOUR DATA" +
                "\n" +
                "3.1 In the following, “Your Data” means questions and other information that you submit to the App, for whatever purpose. You" +
                "r Data does however not include your e-mail address, user ID or password." +
                "\n" +
                "3.2 You grant to us a worldwide, irrevocable, non-exclusive, royalty-free licence to use, reproduce, adapt, publish, translat" +
                "e and distribute Your Data in any existing or future media. You also grant to us the right to sub-license these rights and the" +
                " right to bring an action for infringement of these rights." +
                "\n" +
                "3.3 Your Data must not be illegal or unlawful, must not infringe any third party’s legal rights and must not be capable of givi" +
                "ng rise to legal action whether against you or us or a third party (in each case under any applicable law)." +
                "\n" +
                "3.4 We do not guarantee that any questions, preferred modifications or other requests submitted to us are published on or other" +
                "wise included in the App. We reserve the right to edit or remove any information submitted to us, or stored on our servers, or" +
                " hosted or published upon the App." +
                "\n" +
                "4 PRIVACY" +
                "\n" +
                "4.1 Information we collect from you" +
                "\n" +
                "4.1.1 When using the App, we may collect, store and use the following kinds of personal information about you:" +
                "\n" +
                "(a) information about the device from which you access the App (such as device identifier, IP address, operating system and ve" +
                "rsion);" +
                "\n" +
                "(b) technical information about the App you have installed (such as version);" +
                "\n" +
                "(c) information about your use of the App (such as questions answered and messages sent to other users via the App);" +
                "\n" +
                "(d) information provided by you upon registration or subsequent preferences made by you in the App (such as e-mail address," +
                " language and avatar); and" +
                "\n" +
                "(e) any other information that you choose to send to us or store in the App." +
                "\n" +
                "4.1.2 Before you disclose personal information of another person to us, you must obtain that person’s consent to both the disc" +
                "losure and the processing of that personal information in accordance with the terms of this Agreement." +
                "\n" +
                "4.2 Our use of your personal information" +
                "\n" +
                "4.2.1 We may use your personal information to:" +
                "\n" +
                "(a) administer the App;" +
                "\n" +
                "(b) improve your experience by personalising the App based upon your use of the App;" +
                "\n" +
                "(c) enable your use of the services available on the App and supply to you the services purchased or requested via the App;" +
                "\n" +
                "(d) collect payments from you, process payments you make via the App, refund such payments and deal with complaints and queri" +
                "es relating to such payments and refunds;" +
                "\n" +
                "(e) send you general (non-marketing) commercial communications;" +
                "\n" +
                "(f) send you email notifications which you have specifically requested;" +
                "\n" +
                "(g) send you our newsletter and other marketing communications relating to our business which we think may be of interest to y" +
                "ou, by email or in-App messaging;" +
                "\n" +
                "(h) deal with enquiries and complaints made by or about you relating to the App;" +
                "\n" +
                "(i) keep the App secure and prevent fraud; and" +
                "\n" +
                "(j) verify compliance with this Agreement (including monitoring messages sent through the App’s messaging service)." +
                "\n" +
                "4.3 Disclosures" +
                "\n" +
                "4.3.1 We may disclose your personal information to any of our employees, agents, suppliers or subcontractors and to any membe" +
                "r of our group of companies (this means our subsidiaries, our ultimate holding company and all its subsidiaries) insofar as r" +
                "easonably necessary for the purposes set out above." +
                "\n" +
                "4.3.2 In addition, we may disclose your personal information:" +
                "\n" +
                "(a) to the extent that we are required to do so by any applicable law;" +
                "\n" +
                "(b) in connection with any on-going or prospective legal proceedings;" +
                "\n" +
                "(c) in order to establish, exercise or defend our legal rights;" +
                "\n" +
                "(d) to the purchaser (or prospective purchaser) of any business or asset that we are (or are contemplating) selling; and" +
                "\n" +
                "(e) to any person who we reasonably believe may apply to a court or other competent authority for disclosure of that persona" +
                "l information where, in our reasonable opinion, such court or authority would be reasonably likely to order disclosure of th" +
                "at personal information." +
                "\n" +
                "4.4 International data transfers" +
                "\n" +
                "4.4.1 Information that we collect may be stored and processed in and transferred between any of the countries in which we ope" +
                "rate in order to enable us to use the information in accordance with this Agreement." +
                "\n" +
                "4.4.2 Information which you provide may be transferred to countries (including the United States) which do not have data prot" +
                "ection laws equivalent to those in force in the European Economic Area." +
                "\n" +
                "4.4.3 In addition, some information that you submit for publication on the App (such as in-App messaging) may be available f" +
                "or other users, subject to your preferences. We cannot prevent the use or misuse of such information by others." +
                "\n" +
                "4.4.4 You expressly agree to such international transfers of personal information." +
                "\n" +
                "4.5 Your rights" +
                "\n" +
                "4.5.1 You may instruct us to provide you with the personal information we hold about you. Provision of such information wi" +
                "ll be free of charge once a year, and then subject to a fee." +
                "\n" +
                "4.5.2 You may instruct us not to process your personal information for marketing purposes." +
                "\n" +
                "4.5.3 You may instruct us to correct or update any incorrect or outdated personal information that we hold about you." +
                "\n" +
                "4.5.4 For us to be able to process any instruction according to this section 5.5, you must supply appropriate evidence of y" +
                "our identity, including a correct e-mail address or user ID. The instruction must be in writing and duly signed by you." +
                "\n" +
                "5 LIMITED WARRANTIES" +
                "\n" +
                "5.1 We do not warrant the completeness or accuracy of the information published on the App; nor do we commit to ensuring th" +
                "at the App remains available or that the content on the App is kept up to date." +
                "\n" +
                "5.2 The App is provided “as is” and you use the App at your own risk. To the fullest extent allowable under applicable law," +
                " we disclaim all warranties and conditions, whether express or implied, including any warranties or conditions that the App " +
                "is merchantable, of satisfactory quality, reliable, accurate, fit for a particular purpose or need, non-infringing or free" +
                " of defects or errors or able to operate on an uninterrupted basis, or that the use of the application by you is in compl" +
                "iance with laws applicable or that information transmitted in con-nection with the App will be successfully, accurately or" +
                " securely transmitted." +
                "\n" +
                "5.3 In the event of any failure of the App to conform to any applicable warranty, you may notify the marketplace from whic" +
                "h you have downloaded the App (such as Apple), and, if applicable, it will refund the purchase price (if any) for the App" +
                " to you and, to the maximum extent permitted by applicable law, it will have no other warranty obligation whatsoever with" +
                " respect to the App, and any other claims, losses, liabilities, damages, costs or expenses attributable to any failure to" +
                " conform to any warranty will be our sole responsibility." +
                "\n" +
                "6 NO LIABILITY" +
                "\n" +
                "6.1 To the fullest extent allowable under applicable law, in no event shall we be liable to you with respect to use of the" +
                " App; and be liable to you for any direct, indirect, special, incidental, consequential, or exemplary damages, including," +
                " without limitation, damages for loss of goodwill, lost profits, loss, theft or corruption of user information, the inabil" +
                "ity to use the App or device failure or malfunction." +
                "\n" +
                "6.2 Your sole remedy is to cease use of the App. To the fullest extent allowable under applicable law, in no event (but sub" +
                "ject to the maximum extent permitted by applicable law) shall the aggregate liability of us, whether in contract, tort (in" +
                "cluding negligence), strict liability or other theory, arising out of or relating to the use of or inability to use the Ap" +
                "p exceed the compensation you have paid, if any, to us for access to or use of the App." +
                "\n" +
                "7 INDEMNITY" +
                "\n" +
                "7.1 At our request, you agree to defend, indemnify, and hold harmless us, and our employees, contractors, officers, and di" +
                "rectors from any and all claims, damages, costs, penalties and expenses (including attorney’s fees) that arise from your u" +
                "se or misuse of the App, violation of this Agreement or violation of any rights of a third party." +
                "\n" +
                "7.2 We reserve the right to assume the exclusive defence and control of any matter otherwise subject to indemnification by" +
                " you, in which event you will co-operate in asserting any available defences. In the event of any third party claim that th" +
                "e App or your possession and use of the App infringes that third party’s intellectual property right, we, not the marketpl" +
                "ace at which you have downloaded the App, will be solely responsible for the investigation, defence, settlement and discha" +
                "rge of any such intellectual property infringement claim." +
                "\n" +
                "8 LIMITING YOUR ACCESS TO THE APP" +
                "\n" +
                "8.1 If we believe that you breach this Agreement in any way, we may take such action as we deem appropriate to deal with the" +
                " breach, including suspending your access to the App, prohibiting you from accessing the App, blocking devices using your I" +
                "P address from accessing the App, contacting your internet service provider to request that they block your access to the A" +
                "pp and/or bringing court proceedings against you." +
                "\n" +
                "9 THIRD PARTY BENEFICIARY" +
                "\n" +
                "9.1 Provided that you have downloaded the App from the Apple App Store, Apple, and Apple’s subsidiaries, are third party bene" +
                "ficiaries of this Agreement. Upon your acceptance of this Agreement, Apple will have the right (and will be deemed to have a" +
                "ccepted the right) to enforce this Agreement against you as a third party beneficiary thereof." +
                "\n" +
                "10 CHANGES" +
                "\n" +
                "10.1 We reserve the right to change or modify this Agreement or any other policies referred to herein related to use of the " +
                "App at any time and at our sole discretion by posting revisions on our website or in the App. Continued use of the App follo" +
                "wing the posting of these changes or modifications will constitute acceptance of such changes or modifications." +
                "\n" +
                "11 ASSIGNMENT" +
                "\n" +
                "11.1 We may transfer, sub-contract or otherwise deal with our rights and/or obligations under this Agreement without notify" +
                "ing you or obtaining your consent." +
                "\n" +
                "11.2 You may not transfer, sub-contract or otherwise deal with your rights and/or obligations under this Agreement." +
                "\n" +
                "12 SEVERABILITY" +
                "\n" +
                "12.1 If a provision of this Agreement is determined by any court or other competent authority to be unlawful and/or unenforc" +
                "eable, the other provisions will continue in effect. If any unlawful and/or unenforceable provision would be lawful or enforc" +
                "eable if part of it were deleted, that part will be deemed to be deleted, and the rest of the provision will continue in eff" +
                "ect." +
                "\n" +
                "13 CONTACT US" +
                "\n" +
                "13.1 You can contact us by e-mail to contact@sample.example" +
                "\n\n");

    }
}
