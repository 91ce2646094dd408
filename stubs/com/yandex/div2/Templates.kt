// Stand-ins for the div layout library's templates of typed values and variables
// (com.yandex.div2.*Template, the maker's library, not in the tree): each property as a template
// field, resolved against the data into the entity (the first commit's TemplateField, TemplateBase).
package com.yandex.div2

import android.net.Uri
import com.yandex.div.json.expressions.Expression
import unnamed.TemplateBase
import unnamed.TemplateField

class StrValueTemplate(val value: TemplateField<Expression<String>>) : TemplateBase<StrValue>
class IntegerValueTemplate(val value: TemplateField<Expression<Long>>) : TemplateBase<IntegerValue>
class BoolValueTemplate(val value: TemplateField<Expression<Boolean>>) : TemplateBase<BoolValue>
class UrlValueTemplate(val value: TemplateField<Expression<Uri>>) : TemplateBase<UrlValue>
class StrVariableTemplate(val name: TemplateField<String>, val value: TemplateField<String>) : TemplateBase<StrVariable>
class BoolVariableTemplate(val name: TemplateField<String>, val value: TemplateField<Boolean>) : TemplateBase<BoolVariable>
class NumberVariableTemplate(val name: TemplateField<String>, val value: TemplateField<Double>) : TemplateBase<NumberVariable>
class DivInfinityCountTemplate : TemplateBase<DivInfinityCount>
class DivLayoutProviderTemplate(
    val heightVariableName: TemplateField<String>,
    val widthVariableName: TemplateField<String>
) : TemplateBase<DivLayoutProvider>
class DivExtensionTemplate(val id: TemplateField<String>, val params: TemplateField<org.json.JSONObject>) : TemplateBase<DivExtension>
class DivPhoneInputMaskTemplate(val rawTextVariable: TemplateField<String>) : TemplateBase<DivPhoneInputMask>
class DivInputFilterRegexTemplate(val pattern: TemplateField<Expression<String>>) : TemplateBase<DivInputFilterRegex>
class DivActionHideTooltipTemplate(val id: TemplateField<Expression<String>>) : TemplateBase<DivActionHideTooltip>
class DivActionClearFocusTemplate : TemplateBase<DivActionClearFocus>
class ArrayValueTemplate(val value: TemplateField<Expression<org.json.JSONArray>>) : TemplateBase<ArrayValue>
class DivActionAnimatorStopTemplate(val animatorId: TemplateField<String>) : TemplateBase<DivActionAnimatorStop>
class ArrayVariableTemplate(val name: TemplateField<String>, val value: TemplateField<org.json.JSONArray>) : TemplateBase<ArrayVariable>
class DivSolidBackgroundTemplate(val color: TemplateField<Expression<Int>>) : TemplateBase<DivSolidBackground>
class DivFunctionArgumentTemplate(val name: TemplateField<String>, val type: TemplateField<DivEvaluableType>) : TemplateBase<DivFunctionArgument>
class DictVariableTemplate(val name: TemplateField<String>, val value: TemplateField<org.json.JSONObject>) : TemplateBase<DictVariable>
class ContentTextTemplate(val value: TemplateField<Expression<String>>) : TemplateBase<ContentText>
