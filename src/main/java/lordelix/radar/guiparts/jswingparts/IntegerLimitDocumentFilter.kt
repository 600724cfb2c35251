package lordelix.radar.guiparts.jswingparts

import javax.swing.text.AttributeSet
import javax.swing.text.BadLocationException
import javax.swing.text.DocumentFilter

/*
TextFieldにおいて入力を制限するDocumentFilter。
DocuumentFilter自体の説明はググってね！
*/
class IntegerLimitDocumentFilter(private val IntegerOnly:Boolean=false,private val limit:Int=0) : DocumentFilter(){
//有効なDocumentFilterのメソッドをオーバーライドする

    //1文字挿入処理
    override fun insertString(fb: FilterBypass, offset: Int, string: String?, attr: AttributeSet?) {
        // A null insert changes nothing, so it returns before the document is touched.
        string?:return
        return replace(fb,offset,0,string,attr)
    }

    //1文字削除処理
    override fun remove(fb: FilterBypass, offset: Int, length: Int) {
        // A deletion is a replacement with empty text, so the integer check also applies to what
        // is left after removing characters.
        return replace(fb, offset, length, "", null)//空テキストで置換
    }

    //挿入(insert),置換(replace),削除(delete)で共に用いるメインの処理
    override fun replace(fb: FilterBypass, offset: Int, length: Int, text:String?, attrs:AttributeSet?) {
        val doc = fb.document//fbにあるドキュメントの参照

        //ドキュメントの長さと現在の内容を取得
        val currentLength=doc.length
        val currentContent = doc.getText(0,currentLength)

        //置換前の内容を比較用に生成して取っておく
        val before=currentContent.substring(0,offset)
        // Builds the text as it would look after the edit, e.g. "1234" with offset 1, length 2 and
        // text "9" gives "194".
        val after = currentContent.substring(length+offset,currentLength)
        //newValue=before + text +after
        val newValue=before+(text?:"")+after

        //数字のみしか受け付けない(IntegerOnly==true)場合、条件式に合わない内容がNumber～Formatで投げられる。
        //この場合BadLocationExceptionが投げられJTextField側に伝わる。
        if(IntegerOnly){ checkInput(newValue, offset) }
        //実際に変更を起こすテキスト位置のオフセットと、長さは
        val newOffset= offset.coerceAtMost(limit) //規定の長さ以上にoffsetがないようにする
        // The length of the text after the edit; when this passes the limit, the edit below is
        // replaced by trimming the document instead of inserting.
        val DocEndPos=newValue.length
        // The inserted text is dropped in this case, so typing past the limit never adds
        // characters.
        if(limit<DocEndPos) fb.replace(newOffset,currentLength-limit,"",attrs)//空文字挿入
        else fb.replace(offset,length,text,attrs)//現在の内容に置換
    }



    //checkInput:
    //IntegerFilterがある場合Int型として変換、
    //できなければ例外が投げられる
    @Throws(BadLocationException::class)
    private fun checkInput(proposedValue: String, offset: Int): Int {
        //空文字なら0を返す
        var newValue: Int = 0
        // An empty field passes the check, so the user can clear it completely.
        if (proposedValue.isNotEmpty()) {
            try {
                newValue = proposedValue.toInt()
            } catch (e: NumberFormatException) {
                // Rethrown as BadLocationException so it leaves the filter before fb.replace runs,
                // and the document stays unchanged.
                throw BadLocationException(proposedValue, offset)
            }
        }
        return newValue
    }
}
