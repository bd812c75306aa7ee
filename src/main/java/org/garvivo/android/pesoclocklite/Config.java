/*
 * Holds the app's fixed tables and constants: dialogue lines grouped by time of day or by food
 * item, with the unprefixed sets in Japanese and the sEn sets in Chinese. It also keeps drawable
 * id tables for the character poses, clock digits, backgrounds and cards, plus preference key
 * names and web link strings. The only logic turns a stored friendly-point total into how many
 * pose rows are unlocked, and checks whether a change in points crosses a tier boundary. Both
 * methods share the same six thresholds (1000, 2500, 5000, 9000, 15000, 30000), so a change to one
 * must be made in the other.
 */
package org.garvivo.android.pesoclocklite;

import android.content.Context;
import android.net.Uri;

/**
 * Every member is static, so callers read the tables directly and nothing here keeps per-instance
 * state.
 */
public class Config {
    /**
     * Package prefix joined to THIS_APP to form the content URI authority below, which gives the
     * same dotted name as this class's package.
     */
    private static final String PKG_BASE = "org.garvivo.android.";
    
    private static final String THIS_APP = "pesoclocklite";
    /**
     * The two scheme strings are THIS_APP with a digit appended, for example "pesoclocklite1" and
     * "pesoclocklite2".
     */
    public static final String URI_SCHEME1  = THIS_APP + "1";
    public static final String URI_SCHEME2  = THIS_APP + "2";
    
    /**
     * Parsed once when the class loads; the authority is PKG_BASE immediately followed by
     * THIS_APP, with no separator between them.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + PKG_BASE + THIS_APP);
   
/**
 * General Chinese dialogue lines with no time-of-day grouping; a few lines, such as the snack-time
 * one, appear twice, so any pick by index counts them twice.
 */
public static final String[] sEnCommonTalk = {
        "原谅我吧，我是一只无辜的企鹅.",
        "生命中总是充满了跌宕起伏.",

        "哈哈哈!",
        "我最吸引人的特点是我的脚底.",
        "您从我后面可以看到我在想什么.",
        "我看，我是一个湿小猫.",

        "我被解雇了.",
        "我比任何人都不负责任.",

        "我爱您.",
        "我的心脏已经开始兴奋狂跳了.",

        "您说什么?",
        "哦，不!",
        "我累得要死.",
        "您看着我?",
        "我在散步.",
        "我在看电视!",
        "我在和朋友打电话.",
        "咔嚓咔嚓.",
        "要来点零食?  对不起都吃光啦.",
        "我迷路了.",
        "我很担心.",
        "我很难下定决心 ...",
        "慢慢来.",
        "我希望能慢慢来.",
        "让我们慢慢来吧.",
        "零食时间!",
        "我有点惊讶.",
        "我不记得歌名.",
        "我改拿那一个呢?",
        "我很幸运!",
        "有机会的时候我都会好好休息的.",
        "我要出去休息下..",
        "户外散步.",
        "我要放松会.",
        "我很尴尬.",
        "零食时间!",
        "我将一人玩耍.",
        "我将自己倒茶.",
        "我已经习惯了假装很忙.",
        "我想要买一个大象踩不烂的铅笔盒.",
        "我想要买一个大象踩不烂的饭盒.",
        "天空永远都是那么蓝.",
        "假期应该做什么呢?",
        "不要忘记给您的手机充电.",
        "辣椒两个字很难写.",

        "我取得了伟大的发现。真是愉快的一天啊!",
        "我想掌握一些魔术.",
        "我可能很快会收到一封邮件.",
        "我已经错过了一辆公共汽车.",
        "我坐过站了，但我不在乎.",
        "我喜欢唱歌.",
        "我正在收集冰球棒.",
        "我正在搜集冰棒棍. 我打算以后用它们来换冰棒棒糖.",
        "剪刀石头布决定输赢. ",
        "我在练习魔术. 你想不想找天过来看看?",
        "他们说我又胖又矮.",
        "那件外套是我的商标.",
        "让我们重视妥协的精神.",
        "我敢说我是迷路达人.",
        "有只狗朝我吠，但我没有被吓到.",
        "这美味的面包象是刚烤好的." , 

        

        "现在几点了?"};
        /**
         * Chinese lines for the morning group, matching the Japanese sMorningTalk set by role.
         */
        public static final String[] sEnMorningTalk = {
        "早上好.",
        "我要像往常一样做我的日常工作.  ",

        "我想我可以回去睡觉了.",
        "我想再睡会.",
        "今天真不想起来",

        "今天早上我的头脑很迷糊.",
        "今天早上我很没有活力.",
        "今天我该干什么?"};

        /**
         * Chinese lines for the evening group; the Japanese counterpart is sEveningTalk.
         */
        public static final String[] sEnEveningTalk = {
        "到时间里了吗?",
        "现在是凌晨了.",
        "鸟儿都回家了, 我也应该回家了.",
        "哎呀！我必须在回家的路买晚餐.",
        "夕阳真美.",
        "我想回家.",
        "明天见.",
        "我能回家了吗?",
        "月亮正在看我.",
        "不知怎的，我今天很疲惫.",
        "什么时候吃晚饭?",
        "我今天可能回家的比较晚. ",
        "祝您晚上过的愉快.",
        "晚餐吃什么呢?" };

        /**
         * Chinese lines for the night group; the Japanese counterpart is sNightTalk.
         */
        public static final String[] sEnNightTalk = {
        "我想睡觉了.",
        "晚上好.",
        "晚餐想吃什么?",
        "我得为明天做些准备.",
        "一想到明天的零食我就很兴奋.",
        "我准备去睡觉了.",
        "洗澡后我感觉神清气爽.",
        "提前说句晚安.",
        "夜晚对我来说很长.",
        "什么时候睡觉?",
        "您困了吗?",
        "夜晚才刚刚开始." };

        /**
         * General Japanese dialogue lines with no time-of-day grouping, the Japanese counterpart
         * of sEnCommonTalk.
         */
        public static final String[] sCommonTalk = {
        "いいじゃない！だって、ぺそぎんだもの！",
        "人生、山あり谷あり",
        "もふもふ",
        "ふふふっ",
        "チャームポイントは足の裏",
        "背中で語るよ",
        "今の僕はまるで雨にぬれた子猫のよう…",
        "ソファーでごろ寝",
        "いいかげんさでは負けない", 
        "大好きっ",
        "ドキドキしてきた", 
        "ええっ…",
        "そ、そんなあ", 
        "ぐったり…",
        "み、見てた？",
        "散歩でもしよう", 
        "テレビテレビ",
        "そうだ、電話！",
        "もぐもぐ…",
        "おやつ？もうないよ",
        "迷い中",
        "悩むなぁ～",
        "ゆっくりやろうよ", 
        "おやつを食べるチャンス！",
        "ちょっとびっくりした",
        "あの歌のタイトルが思い出せない", 
        "どっちにしようかな…", 
        "ラッキー！",
        "いつでも休むタイミングを探してる",
        "休憩してきまーす" , 
        "ふんわりした気分", 
        "のんびりしようか", 
        "むむっ！",
        "て、照れる…",
        "おやつタイム～",
        "さて、遊ぼうか", 
        "お茶持ってくるよ",
        "忙しいフリをするのにも慣れました",
        "象が乗ってもこわれない筆箱を買いたい", 
        "象が乗ってもこわれないお弁当箱がほしい。", 
        "空は広いよねえ～", 
        "休みの日は何をしようか", 
        "ケータイの充電を忘れないでね", 
        "山葵（わさび）って漢字むずかしいね…", 
        "大発見！今日はいい日だ！", 
        "手品を覚えたいな", 
        "そろそろメールが来るかな。", 
        "バスに乗り遅れた…", 
        "電車で乗り過ごしたけど、平気～", 
        "歌うのは好きだよ！", 
        "アイスの当たり棒を集めてるんだ", 
        "アイスの当たり棒を集めてるんだ…いつかまとめて交換するつもり", 
        "じゃんけんで勝負だ！", 
        "手品を練習してるから、今度見てくれる？", 
        "丸いっ！…って言われた。", 
        "ふさふさなところが僕のいいところ", 
        "ゆずり合いの気持ちが大切だよね。", 
        "迷子になるのもお手のものなのさ", 
        "犬に吠えられたけど、うろたえなかった！", 
        "美味しいパン屋が出来たらしいよ。", 
        "いま何時かな？",
            };
                
        /**
         * Japanese morning lines; the arrays are separate and may differ in length, so any index
         * must be bounded by the array it is used with.
         */
        public static final String[] sMorningTalk = {
            "おはよう",
            "今日も１日よろしくね♪",
            "今日も１日がんばろう！",
            "ふあー",
            "おはよー",
            "おっはー",
            "おはようございまーす",
            "布団が恋しい…",
            "もうちょっと寝てようかな",
            "今日も一日適当にやろう！",
            "朝からぼんやり",
            "おはようございまふぁ～",
            "なかなかエンジンのかからない、朝",
            "今日は何しよう？",
        };

        /**
         * Japanese daytime lines; the Chinese set for the same slot is sEnDaytimeTalk, declared
         * further down.
         */
        public static final String[] sDaytimeTalk = {
            "こんにちは",
            "こんちはー",
            "ちわー",
            "よっ", 
            "お元気ですか",
            "やっほい",
            "おやつを食べよう",
            "こんにちわー", 
            "はろー！",
            "お買い物♪", 
            "おやつの時間はまだ？",
            "休憩中～",
            "今日はなんだか暇だ",
            "まだまだ時間はあるね"
            };

        /**
         * Japanese evening lines.
         */
        public static final String[] sEveningTalk = {
            "もうこんな時間！",
            "たそがれる…",
            "カラスが鳴くからかーえろっ",
            "おっと、晩ご飯の材料を買って帰らねば",
            "夕焼け空は好き", 
            "おうちに帰ろう",
            "また明日ー",
            "帰ろっか", 
            "お月様が出てる",
            "今日は疲れちゃった",
            "晩ご飯、いつ食べよう",
            "今日は帰りが遅くなりそうだ", 
            "お疲れ様ー",
            "晩ご飯どうしよう"
            };
                        
        /**
         * Japanese night lines.
         */
        public static final String[] sNightTalk = {
            "こんばんは",
            "ねむ…", 
            "晩ご飯なんだった？",
            "明日の準備だ", 
            "明日のおやつが楽しみ", 
            "お布団お布団", 
            "お風呂気持ちよかったよー",
            "そろそろ寝よっかな。早いかな？",
            "先に言っとく！おやすみ！",
            "夜は長いね", 
            "いつ頃寝ようかな", 
            "もう眠い？", 
            "夜はこれからだ！"
            };

        /**
         * Japanese late-night lines; the Chinese set for this slot is sEnMidnightTalk, declared
         * near the end of the class.
         */
        public static final String[] sMidnightTalk = {
            "まだ起きてるの？",
            "おつかれさま～",
            "よいっぱり？",
            "早く寝なよー",
            "眠くない？", 
            "眠れなくても、布団に潜る",
            "おやすみなさい", 
            "もう寝るねー",
            "早く寝ないと明日がつらい",
            "夜食♪", 
            "ぐぅ…", 
            "ふぁ～",
            "むにゃ…", 
            "こんな時間に目が覚めた",
            "朝はまだか",
            "徹夜になるかな", 
            "早起きは三文の徳だから早く寝よう"
            };
    /**
     * Japanese reactions for the milk item; several entries, such as the thanks line, are repeated
     * and so weigh double in any pick by index.
     */
    public static final String[] sMilkMsg = {
        "とても美味しい♪", 
        "おいしい", 
        "ありがとう", 
        "よく冷えてる",

        "すっごく美味しい♪", 
        "おいしい", 
        "ありがとう", 
        "よく冷えてるね",

        "のどがかわいていたから美味しい♪", 
        "うん！おいしい♪",
        "うまい！もう1杯！", 
        "ちょっとこぼれた！", 
        "もっと飲みたいな", 
        "んぐっ！", 
        "のどがかわいてたんだよね",
        "これおいしくない？",
        "もっとたくさん飲みたい", 
        "美味っ",
        "しあわせ～", 
        "ごくごく…ぷはっ！", 
        "飲んでる時に笑わせないでね",
        "マイルド", "低脂肪？", "つめたー！",
        "飲む？",
        "ごちそうさまでした", 
    };
    
    /**
     * Japanese reactions for the juice item; one entry is only a run of dots, with no words.
     */
    public static final String[] sJuiceMsg = {
        "とても美味しい♪",
        "100%ジュース♪",
        "たまにはコーラも飲んでみたい",
        "やっぱりみかんジュースが一番！", 
        "・・・・・・・・・・・",
        "おいしい", 
        "ありがとう", 
        "チュー", 
        "美味っ", 
        "よく冷えてる",
        "ちょっとぬるい･･･かな",
        "ジュースをくれてありがとう", 
        "ジュースをありがとうございます", 
        "しあわせ～",
        "いただきます♪", 
        "デリシャス",

        "みかんジュース？オレンジジュース？", 
        "のどがかわいていたから美味しい♪", 
        "うん！おいしい♪",
        "ちょっとこぼれた！", 
        "すっぱい！",
        "こののどごし！", 
        "すっぱいなー", 
        "この酸味！", 
        "もっと飲みたいな",
        "んぐっ！", 
        "のどがかわいてたんだよね", 
        "おいしいね～", 
        "これおいしくない？", 
        "もっとたくさん飲みたい",
        "うまい！もう1杯！", 
        "ごちそうさまでした"

    };
    
    /**
     * Japanese reactions for the dango item; the "itadakimasu" line appears twice.
     */
    public static final String[] sDangoMsg = {
      "とても美味しい♪",
      "おいしい",
      "ありがとう", 
      "もぐもぐ・・・", 
      "美味ッ！", 
      "はむはむ・・・", 
      "むぐむぐ・・・", 
      "パクパク・・・", 
      "しあわせ～", 
      "いただきます♪", 

      "デリシャス",
      "これおいしくない？",
      "生きるは食べる！",
      "いただきます♪",
      "むぐっ"
    };

    /**
     * Pose table of 48 rows, each a pair of drawable ids; getPesoCount returns how many leading
     * rows are unlocked, from 42 up to all 48. Row order matters: the six rows after the first 42
     * unlock one per tier, so inserting or reordering rows changes which pose each tier adds.
     * Appending a row also requires raising the counts in getPesoCount.
     */
    public static final int[][] sPesoWidgetRes = {
        {R.drawable.normal_sita, R.drawable.normal_ue},
        {R.drawable.normal_sita, R.drawable.metuburi_ue},
        {R.drawable.normal_sita, R.drawable.normal_hohozome_ue},
        {R.drawable.normal_sita, R.drawable.metuburi_hohozome_ue},
        {R.drawable.normal_sita, R.drawable.egao_ue},
        {R.drawable.normal_sita, R.drawable.egao2_ue},
        {R.drawable.normal_hohozomesita, R.drawable.normal_hohozome_ue},
        {R.drawable.normal_hohozomesita, R.drawable.egao_ue},
        {R.drawable.normal_hohozomesita, R.drawable.egao2_ue},
        {R.drawable.normal_hohozomesita, R.drawable.egao3_ue},
        {R.drawable.metuburi_sita, R.drawable.metuburi_ue},
        {R.drawable.metuburi_sita, R.drawable.metuburi_hohozome_ue},
        {R.drawable.metuburi_hohozome_sita, R.drawable.metuburi_hohozome_ue},
        {R.drawable.metuburi_hohozome_sita, R.drawable.normal_hohozome_ue},
        {R.drawable.metuburi_hohozome_sita, R.drawable.egao_ue},
        {R.drawable.metuburi_hohozome_sita, R.drawable.egao2_ue},
        {R.drawable.megaten_sita,R.drawable.megaten_ue},
        {R.drawable.megaten_sita,R.drawable.megaten2_ue},
        {R.drawable.megaten_sita,R.drawable.megaten3_ue},
        {R.drawable.megaten_sita,R.drawable.megaten4_ue},
        {R.drawable.megaten2_sita,R.drawable.megaten3_ue},
        {R.drawable.megaten3_sita,R.drawable.megaten4_ue},
        {R.drawable.egao_sita,R.drawable.egao_ue},
        {R.drawable.egao_sita,R.drawable.egao2_ue},
        {R.drawable.egao_sita,R.drawable.egao3_ue},
        {R.drawable.egao2_sita,R.drawable.egao2_ue},
        {R.drawable.egao2_sita,R.drawable.egao3_ue},
        {R.drawable.egao3_sita,R.drawable.egao3_ue},
        {R.drawable.naname_normal_sita,R.drawable.naname_normal_ue},
        {R.drawable.naname_wink2_sita,R.drawable.naname_egao2_ue},
        {R.drawable.naname_egao_sita,R.drawable.naname_egao_ue},
        {R.drawable.naname_egao_sita,R.drawable.naname_egao2_ue},
        {R.drawable.naname_egao2_sita,R.drawable.naname_egao2_ue},
        {R.drawable.naname_wink_sita,R.drawable.naname_wink_ue},
        {R.drawable.suwari_normaru,R.drawable.suwari_jitome},
        {R.drawable.suwari_normaru,R.drawable.suwari_metoji},
        {R.drawable.suwari_normaru,R.drawable.suwari_tere},

        {R.drawable.suwari_jitome,R.drawable.suwari_terejitome},
        {R.drawable.suwari_metoji,R.drawable.suwari_teremetoji},
        {R.drawable.suwari_metoji,R.drawable.suwari_namida_sita},

        {R.drawable.suwari_megaten,R.drawable.suwari_teremegaten},
        {R.drawable.suwari_megaten,R.drawable.suwari_namida},

        {R.drawable.sirome_sita,R.drawable.sirome_ue},
        {R.drawable.niyaniya_sita,R.drawable.niyaniya_sitasita},
        {R.drawable.naname_akubi_sita,R.drawable.naname_akubi_ue},
        {R.drawable.naname_normal_sita,R.drawable.naname_hatena_ue},
        {R.drawable.naname_ibari_sita,R.drawable.naname_ibari_ue},
        {R.drawable.naname_usiro_sita,R.drawable.naname_usiro_ue}
        
    };
    
    /**
     * Reads the stored friendly-point total through the GamePrefs singleton, treating a missing
     * value as 0, and passes it to the two-argument overload. A fresh install therefore gets the
     * base count of 42.
     */
    public static int getPesoCount(final Context context){
        final int point = GamePrefs.getInstance().getInt(PREF_KEY_FRIENDLY_POINT, 0);
        return getPesoCount(context, point);
    }
    
    // Number of usable entries of sPesoWidgetRes, growing with the friendly points
    public static int getPesoCount(final Context context, final int point){
                
        // Starts at the top count (all 48 rows) and lowers it only when the points fall at or
        // below a tier ceiling, so 30000 and above keeps 48.
        int counter = 48;
        // The branches are tested from the lowest ceiling up, so the first match wins. For
        // example, 3000 fails "<= 999" and "<= 2499", then meets "<= 4999" and gives 44. Zero and
        // negative totals land in the first branch and give 42.
        if (point <= 999 ){
            counter = 42;
        } else if (point <= 2499){
            counter = 43;
        } else if (point <= 4999){
            counter = 44;
        } else if (point <= 8999){
            counter = 45;
        } else if (point <= 14999){
            counter = 46;
        } else if (point <= 29999){
            counter = 47;
        }
        
        // The result is always between 42 and 48, so indices 0 to count-1 stay within
        // sPesoWidgetRes.
        return counter;
    }
    
    /**
     * Returns true when the interval from beforePoint up to afterPoint reaches at least one tier
     * threshold. These thresholds sit one above the ceilings in getPesoCount, so true means
     * getPesoCount(afterPoint) is greater than getPesoCount(beforePoint). For example, 900 to 2600
     * crosses both 1000 and 2500, but the first branch already returns true, so crossing several
     * tiers still reports a single level-up. Going from 2600 down to 2400 is false, because
     * afterPoint must reach a threshold that beforePoint is below.
     */
    public static boolean isLevelup(final int beforePoint, final int afterPoint){
        
        boolean result = false;
        
        if (beforePoint < 1000 && afterPoint >= 1000){
            result = true;
        } else if (beforePoint < 2500 && afterPoint >= 2500){
            result = true;
        } else if (beforePoint < 5000 && afterPoint >= 5000){
            result = true;            
        } else if (beforePoint < 9000 && afterPoint >= 9000){
            result = true;            
        } else if (beforePoint < 15000 && afterPoint >= 15000){
            result = true;            
        } else if (beforePoint < 30000 && afterPoint >= 30000){
            result = true;            
        }
       // Stays false when the points stay inside one tier, for example 1200 to 2400, or when
       // afterPoint is not above beforePoint.
       return result;
    }
       
    /**
     * Eleven digit drawables with indices 0 through 10, each named n0 to n10 to match its index.
     */
    public static final int[] sClockRes = {
        R.drawable.n0,
        R.drawable.n1,
        R.drawable.n2,
        R.drawable.n3,
        R.drawable.n4,
        R.drawable.n5,
        R.drawable.n6,
        R.drawable.n7,
        R.drawable.n8,
        R.drawable.n9,
        R.drawable.n10
    };
    
    /**
     * Six background sets of three drawables each (a, b, c); the first index picks the set and the
     * second picks the variant, with ranges 0–5 and 0–2.
     */
    public static final int[][] sBackRes = {
        {R.drawable.bg01_a, R.drawable.bg01_b, R.drawable.bg01_c},
        {R.drawable.bg02_a, R.drawable.bg02_b, R.drawable.bg02_c},
        {R.drawable.bg03_a, R.drawable.bg03_b, R.drawable.bg03_c},
        {R.drawable.bg04_a, R.drawable.bg04_b, R.drawable.bg04_c},
        {R.drawable.bg05_a, R.drawable.bg05_b, R.drawable.bg05_c},
        {R.drawable.bg06_a, R.drawable.bg06_b, R.drawable.bg06_c}
    }; 
    
    /**
     * Fourteen card drawables: indices 0–12 hold pc_h01 to pc_h13 in order, and index 13 holds the
     * joker.
     */
    public static final int[] sCards = {
        R.drawable.pc_h01,
        R.drawable.pc_h02,
        R.drawable.pc_h03,
        R.drawable.pc_h04,
        R.drawable.pc_h05,
        R.drawable.pc_h06,
        R.drawable.pc_h07,
        R.drawable.pc_h08,
        R.drawable.pc_h09,
        R.drawable.pc_h10,
        R.drawable.pc_h11,
        R.drawable.pc_h12,
        R.drawable.pc_h13,
        R.drawable.pc_joker,
    };
    

    /**
     * Preference key names used with GamePrefs; changing a key string makes values already stored
     * under the old name unreachable.
     */
    public static final String PREF_KEY_SPEED = "pref_key_speed";
    public static final String PREF_KEY_CLOCK_STYLE = "pref_key_clock_style";
    /**
     * This key holds the total read by getPesoCount, with 0 as its default.
     */
    public static final String PREF_KEY_FRIENDLY_POINT = "pref_key_friendly_point";
    public static final String PREF_KEY_JYANKEN_COMBO = "pref_key_jyanken_combo";
    public static final String PREF_KEY_BIGSMALL_COMBO = "pref_key_bigsmall_combo";
    public static final String PREF_KEY_MILK_TIME = "pref_key_milk_time";
    public static final String PREF_KEY_JUICE_TIME = "pref_key_juice_time";
    public static final String PREF_KEY_DANGO_TIME = "pref_key_dango_time";
    public static final String PREF_KEY_JYANKEN_TIME = "pref_key_jyanken_time";
    public static final String PREF_KEY_BIGSMALL_TIME = "pref_key_bigsmall_time";
    public static final String PREF_KEY_TALK_TIME = "pref_key_talk_time";
    
    /**
     * The next three keys are grouped with the keys above and read the same way, by their string
     * name.
     */
    public static final String PREF_KEY_TEN_BEST = "pref_key_ten_best";
    public static final String PREF_KEY_TEN_TIME = "pref_key_ten_time";
    public static final String PREF_KEY_INDEX = "pref_key_index";
    public static final String PREF_KEY_BACK_INDEX = "pref_key_back_index";
    public static final String PREF_KEY_BACK_DATE = "pref_key_back_date";
   
    /**
     * Wallpaper key, kept apart from the game-state keys above.
     */
    public static final String PREF_KEY_WALLPAPER = "pref_key_wallpaper";

    /**
     * Store detail links built as full literal strings; each differs only in the package name in
     * its val parameter.
     */
    public static final String LINK_FULL_VERSION = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclock2";
    public static final String LINK_PESO_ACLOCK = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoanalogclock";
    public static final String LINK_PESO_MEMO = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesomemo";
    public static final String LINK_OREPAN_MEMO = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.orepanmemo";
    
    /**
     * Further store links: one detail link, a blog-type link and three publisher-type links, all
     * literals with the same query prefix.
     */
    public static final String LINK_THIS_APP = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclocklite";
    public static final String LINK_PESO_BLOG ="http://market.example/lite/market.php?from=pesoclocklite&type=pesoblog" ;
    public static final String LINK_URUMADELVI = "http://market.example/lite/market.php?from=pesoclocklite&type=pub&val=Sample Studio";
    public static final String LINK_GARVIVO = "http://market.example/lite/market.php?from=pesoclocklite&type=pub&val=peso.apps.pub.sample";
    public static final String LINK_BAROKWARKS = "http://market.example/lite/market.php?from=pesoclocklite&type=pub&val=samplepartner";
    public static final String LINK_DECOME = "http://deco.example/item201201/item01.html?ct=c";

    /**
     * Query prefixes that match the start of the literal links above; they are private, so only
     * code in this class can use them.
     */
    private static final String BASE_PUB = "http://market.example/lite/market.php?from=pesoclocklite&type=pub&val=";
    private static final String BASE_DETAIL = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=";
    private static final String BASE_PESOBLOG ="http://market.example/lite/market.php?from=pesoclocklite&type=pesoblog" ;    

    /**
     * Chinese late-night lines, the counterpart of sMidnightTalk.
     */
    public static final String[] sEnMidnightTalk = {
        "您还醒着?",
        "您是夜猫子?",
        "我想您应该去睡觉了.",

        "您不困吗?",
        "就算现在您不困, 我也建议您躺到床上闭上眼睛准备睡觉.",
        "晚安.",

        "我想去睡觉了.",
        "除非我早睡, 否则第二天早上我会不舒服.",
        "宵夜!",

        "zzz, zzz･･･",
        "我想知道为什么我醒的这么早!",
        "已经破晓了?",

        "您要熬夜工作?",
        "我要去睡了, 就像俗语所说：早起的鸟儿有虫吃"
    };
    
    /**
     * Chinese daytime lines, the counterpart of sDaytimeTalk; the greeting "您好!" appears twice.
     */
    public static final String[] sEnDaytimeTalk = {
        "您好!",
        "您好，我亲爱的!",
        "您好!",

        "您好吗?",
        "我想吃点零食.",
        "购物真高兴.",

        "到了点心时间了吗?",
        "我正在休息.",
        "今天我无聊的要死!",

        "我们仍然有充裕的时间."
    };

    /**
     * Chinese milk reactions, paired by role with sMilkMsg; it repeats the thanks and "it's cold"
     * lines, as the Japanese set does.
     */
    public static final String[] sEnMilkMsg = {
        "它味道非常不错.",
        "它味道不错.",
        "谢谢.",
        "它好凉.",
        "它吃起来感觉不错.",
        "它的味道不错.",
        "谢谢.",
        "它好凉.",
        "是不是我太渴了, 居然感觉它的味道灰常好!",
        "恩, 味道不错.",
        "真好喝!  能让我再喝一杯吗?",
        "哎呀！洒出去啦.",
        "我还想喝...",
        "哇!",
        "您口渴了吧, 口渴了吧?",
        "这个不是很好吃吗?",
        "我还想喝.",
        "味道真不错.",
        "我好高兴!",
        "咕嘟, 咕嘟 ･･･",
        "在我喝的时候不要逗我笑.",
        "不错啊!",
        "这是低脂牛奶?",
        "真好喝!",
        "您喜欢喝牛奶吗?",
        "谢谢您的美味牛奶."
    };

    /**
     * Chinese juice reactions, paired by role with sJuiceMsg; the thanks-for-the-juice line is
     * listed twice in a row.
     */
    public static final String[] sEnJuiceMsg = {
         "味道不错啊.",
         "100% 纯果汁.",
         "我有点点想喝可乐了.",
         "不管怎么说, 橙汁都是最好的饮料.",
         "味道不错.",
         "谢谢.",
         "吸，吸.",
         "味道真好啊.",
         "它好凉.",
         "冷热适宜啊 ！.",
         "谢谢您的果汁.",
         "谢谢您的果汁.",
         "我很高兴!",
         "我会收下的.",
         "真美味!",
         "橙汁?",
         "因为我渴了, 所以总觉得很好喝？",
         "不错啊, 很美味啊.",
         "哎呦!  我洒了..",
         "酸酸甜甜真好喝!",
         "入口的感觉真好!",
         "酸酸甜甜真好喝.",
         "我喜欢这个酸味.",
         "我还想喝.",
         "哇!",
         "您很渴了吧，渴了吧?",
         "多么美味啊!",
         "这个好吃吗?",
         "我还想喝...",
         "真好喝!  我能再来一瓶吗?",
         "谢谢您的果汁!"
    };

    /**
     * Chinese dango reactions, paired by role with sDangoMsg; the crunching-sound line makes up
     * five of its entries.
     */
    public static final String[] sEnDangoMsg = {
      "味道不错啊.",
      "好美味啊.",
      "谢谢.",
      "喀嚓-喀嚓.",
      "美味!",
      "喀嚓-喀嚓.",
      "喀嚓-喀嚓.",
      "喀嚓-喀嚓.",
      "我好高兴啊!",
      "我会好好收下的.",
      "真是美味啊!",
      "这个不是很美味吗?",
      "活着就是为了吃.",
      "我会好好收下的.",
      "喀嚓-喀嚓."
    };
}
